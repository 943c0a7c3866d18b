/*
 * Click listener that fixes a PayManager, a PlayerConfig and a ConfirmDialog as final public
 * fields at construction, for use by its native onClick.
 */
package com.pay.engine;

import android.support.util.wnVv;
import android.view.View;

public class PayManagerCloseListener implements View.OnClickListener {
    public final PayManager manager;
    public final PlayerConfig config;
    public final ConfirmDialog dialog;

    static {
        wnVv.classes2Init0(157);
    }

    public PayManagerCloseListener(PayManager manager, PlayerConfig config, ConfirmDialog dialog) {
        this.manager = manager;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
