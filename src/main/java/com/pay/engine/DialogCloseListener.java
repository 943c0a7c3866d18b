/*
 * Click listener that is bound to one ConfirmDialog. Its onClick is native and receives the
 * clicked View.
 */
package com.pay.engine;

import android.support.util.wnVv;
import android.view.View;

public class DialogCloseListener implements android.view.View.OnClickListener {
    public final ConfirmDialog dialog;

    static {
        wnVv.classes2Init0(433);
    }

    public DialogCloseListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
