/*
 * Checks that RealNameCallHandler hands an ISdkClient's real-name answer to an SdkCall's callback
 * exactly once. A dynamic proxy plays the client and answers only getRealNameInfo. It calls the
 * callback it receives as the second argument at once, with true and 18, so the whole path runs
 * inside handle and the results can be read right after it returns.
 */
package com.vivo.unionsdk.call.handler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Real-name info: the client's answer is handed to the call's callback as a result map. */
@RunWith(RobolectricTestRunner.class)
public class RealNameCallHandlerTest {

    @Test
    public void clientAnswerReachesTheCallbackOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISdkClient client = (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(),
                new Class<?>[]{ISdkClient.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only getRealNameInfo is answered, and the callback is taken from
                        // args[1], so the handler must pass its callback as the second argument.
                        if (method.getName().equals("getRealNameInfo")) {
                            ((VivoRealNameInfoCallback) args[1]).onGetRealNameInfoSucc(true, 18);
                        }
                        return null;
                    }
                });
        // Collects every result map the call's callback receives, so the test can count the
        // deliveries.
        final List<Map<String, String>> results = new ArrayList<Map<String, String>>();
        SdkCall call = SdkCall.newCall("realName").withContext(activity).setCallback(new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> result) {
                results.add(result);
            }
        });

        new RealNameCallHandler().handle(client, call);

        // Any count other than one means the answer was dropped or reported twice; the int 18
        // given to the client callback must come out as the string "18".
        assertEquals(1, results.size());
        // The result keys are hidden and collide; the last value written stays.
        assertEquals("18", results.get(0).get(""));
    }
}
