/*
 * Checks that PayManager keeps a payment's result until finishPay and only then calls the game's
 * VivoPayCallback. The callback copies its code and OrderResultInfo into fields that start at 99
 * and null, so the tests can see whether it ran and with what.
 */
package com.vivo.unionsdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H5 payment: the page's result reaches the game's pay callback when the pay window closes. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private OrderResultInfo result;
    /**
     * Neither expected code is 99, so an unchanged 99 means the callback never ran.
     */
    private int code = 99;

    private VivoPayCallback callback() {
        return new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int c, OrderResultInfo info) {
                code = c;
                result = info;
            }
        };
    }

    private static VivoPayInfo payInfo() {
        return new VivoPayInfo.Builder().setCpOrderNo("cp").setOrderAmount("100").build();
    }

    @Test
    public void pageResultIsHandedToTheCallbackOnFinish() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager manager = PayManager.getInstance();
        manager.pay(activity, payInfo(), callback());
        // Code 0, the cp order number and the transaction number "tn" are stored here but not yet
        // reported.
        manager.setPayResult(0, "cp", "tn");
        // Still null, so setPayResult alone does not call back.
        assertNull(result);

        manager.finishPay(activity);

        // finishPay hands over the stored code and builds the OrderResultInfo from the stored
        // order and transaction numbers.
        assertEquals(0, code);
        assertEquals("tn", result.getTransNo());
        assertEquals("cp", result.getCpOrderNumber());
    }

    @Test
    public void closingWithoutAResultReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager manager = PayManager.getInstance();
        manager.pay(activity, payInfo(), callback());

        manager.finishPay(activity);

        // Closing without a stored result reports -1, still carrying the "cp" order number from
        // payInfo.
        assertEquals(-1, code);
        assertEquals("cp", result.getCpOrderNumber());
    }
}
