/*
 * DataCallback implementation that holds a PayManager. Its onResult, which is given a
 * PlayerConfig, and its onCancel are both native.
 */
package com.pay.engine;

import android.support.util.wnVv;

public class TradeIdListenerImpl implements DataCallback {
    public final PayManager manager;

    static {
        wnVv.classes2Init0(704);
    }

    public TradeIdListenerImpl(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onResult(PlayerConfig config);

    @Override
    public native void onCancel();
}
