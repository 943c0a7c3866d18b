package com.pay.engine;

import android.app.Dialog;
import android.content.Context;

/**
 * The pay option dialog of an order request.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
