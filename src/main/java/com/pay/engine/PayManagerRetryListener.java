/*
 * Holds the same four final values as PayManagerConfirmListener, in the same constructor order
 * (manager, dialog, config, order id), for its own native onClick.
 */
package com.pay.engine;

import android.support.util.wnVv;
import android.view.View;

public class PayManagerRetryListener implements View.OnClickListener {
    public final PayManager manager;
    public final ConfirmDialog dialog;
    public final  PlayerConfig config;
    public final String orderId;

    static {
        wnVv.classes2Init0(421);
    }

    public PayManagerRetryListener(PayManager manager, ConfirmDialog dialog, PlayerConfig config, String orderId) {
        this.manager = manager;
        this.dialog = dialog;
        this.config = config;
        this.orderId = orderId;
    }

    @Override
    public native void onClick(View view);
}
