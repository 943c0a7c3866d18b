/*
 * Checks that DefaultSdkClient's payWithhold and payV2 report code -1 through the callback
 * straight away when the VivoPayInfo lacks data they need.
 */
package com.vivo.unionsdk.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Payment through the service app: requests without what they need fail at once with -1. */
@RunWith(RobolectricTestRunner.class)
public class DefaultSdkClientTest {

    @Test
    public void withholdWithoutAgreementAndPayWithoutOrderFailWithMinusOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> codes = new ArrayList<Integer>();
        VivoPayCallback callback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                codes.add(code);
            }
        };
        DefaultSdkClient client = new DefaultSdkClient();
        // Only a cp order number is set for the withhold request.
        client.payWithhold(activity, new VivoPayInfo.Builder().setCpOrderNo("cp").build(), callback);
        // An entirely empty VivoPayInfo, without even a cp order number.
        client.payV2(activity, new VivoPayInfo.Builder().build(), callback);
        // Both codes are there as soon as the calls return, in call order, with no looper run in
        // between.
        assertEquals("[-1, -1]", codes.toString());
    }
}
