package com.pay.engine;

/**
 * Told the order a trade id was made for, or that it was cancelled.
 */
public interface DataCallback {
    void onResult(PlayerConfig config);

    void onCancel();
}
