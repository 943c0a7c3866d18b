package com.pay.engine;

/**
 * The pay engine's client for order requests; its dialogs' buttons answer through ResponseCallback.
 */
public class CoreClient {

    /**
     * Told the answer to an order request.
     */
    public interface ResponseCallback {
    }
}
