/*
 * Click listener that keeps a single ConfirmDialog for its native onClick, which receives the
 * clicked View.
 */
package com.pay.engine;

import android.support.util.wnVv;
import android.view.View;

public class PayDialogClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    static {
        wnVv.classes2Init0(821);
    }

    public PayDialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
