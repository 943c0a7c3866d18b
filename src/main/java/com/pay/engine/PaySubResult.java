package com.pay.engine;

/**
 * Sub-order (Alipay) pay results.
 */
public class PaySubResult {

    /**
     * Told the result of a sub-order.
     */
    public interface SubResultCallback {
    }
}
