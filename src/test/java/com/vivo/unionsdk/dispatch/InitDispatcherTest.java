/*
 * Checks that InitDispatcher holds MethodInvoker calls queued while it has no client and replays
 * them after initialising the client. A proxy ISdkClient records each method name it receives, so
 * the list shows the order of initSdk and the replayed login.
 */
package com.vivo.unionsdk.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Start-up: calls queued before the client loaded are replayed on it after its init. */
@RunWith(RobolectricTestRunner.class)
public class InitDispatcherTest {

    @Test
    public void queuedLoginIsReplayedOnTheClientAfterInit() throws Exception {
        final List<String> calls = new ArrayList<String>();
        ISdkClient client = (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(),
                new Class<?>[]{ISdkClient.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName());
                        return null;
                    }
                });
        InitDispatcher dispatcher = new InitDispatcher();
        // Queues ISdkClient.login with one null Activity argument. The argument array has to match
        // login's single parameter for the reflective call later.
        dispatcher.enqueue(new MethodInvoker(ISdkClient.class.getMethod("login", Activity.class), new Object[]{null}));
        // Nothing may reach the client before init has given the dispatcher one.
        assertTrue(calls.isEmpty());

        dispatcher.init(client, RuntimeEnvironment.getApplication(), "appid", new HashMap<String, String>(), null, null);
        // Runs anything init posted to the main looper before the recorded calls are read.
        shadowOf(Looper.getMainLooper()).idle();

        // initSdk must come first and the queued login second; a login at index 0 would mean the
        // queue ran before the client was initialised.
        assertEquals("initSdk", calls.get(0));
        assertEquals("login", calls.get(1));
    }
}
