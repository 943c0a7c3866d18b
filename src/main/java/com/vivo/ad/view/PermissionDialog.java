/*
 * Passes the dialog's own show and dismiss events to a PermissionDialogListener: opening the
 * dialog calls onShow and closing it calls dismiss.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.ad.model.AdItem2;

/**
 * The app details of an interstitial ad, as {@link AdDetailDialog}, telling a listener when it
 * opens and closes.
 */
public class PermissionDialog extends AdDetailDialog {

    /**
     * Adds no methods, so a listener of this type can be passed to setDialogListener as its parent
     * type.
     */
    public interface PermissionDialogListener extends com.vivo.ad.view.dialog.PermissionDialogListener {
    }

    public PermissionDialog(Context context, AdItem2 adModel, String positionId) {
        super(context, adModel, positionId);
    }

    /**
     * Sets the dialog's only show and dismiss listeners, replacing any set before; with a null
     * listener both events do nothing.
     */
    public void setDialogListener(final com.vivo.ad.view.dialog.PermissionDialogListener listener) {
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }
}
