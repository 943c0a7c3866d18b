package com.vivo.ad.view.dialog;

/**
 * Told when an app-detail dialog opens and closes.
 */
public interface PermissionDialogListener {
    void onShow();

    void dismiss();
}
