package com.vivo.mobilead.listener;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Hands a dialog's show event to a listener it holds weakly, as {@link WeakDismissListener} does
 * for dismissal.
 */
public class WeakShowListener<T extends DialogInterface.OnShowListener> implements DialogInterface.OnShowListener {
    protected WeakReference<T> listenerRef;

    public WeakShowListener(T listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        T listener = listenerRef.get();
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
