package com.pay.engine;

import android.app.Dialog;
import android.content.Context;

/**
 * The pay confirm dialog whose buttons the pay listeners serve.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
