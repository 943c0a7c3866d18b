/*
 * Click listener tied to one order. It keeps the PayManager, the ConfirmDialog, the PlayerConfig
 * and the order id as final fields for its native onClick.
 */
package com.pay.engine;

import android.support.util.wnVv;
import android.view.View;

public class PayManagerConfirmListener implements View.OnClickListener {
    public final PayManager manager;
    public final ConfirmDialog dialog;
    public final PlayerConfig config;
    public final String orderId;

    static {
        wnVv.classes2Init0(812);
    }

    public PayManagerConfirmListener(PayManager manager, ConfirmDialog dialog, PlayerConfig config, String orderId) {
        this.manager = manager;
        this.dialog = dialog;
        this.config = config;
        this.orderId = orderId;
    }

    @Override
    public native void onClick(View view);
}
