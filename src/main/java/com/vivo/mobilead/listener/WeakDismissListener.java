/*
 * Forwards dialog dismiss events to a listener held only weakly, so the dialog does not keep that
 * listener reachable. Once the listener is collected, dismissals are silently dropped, and any
 * Throwable it raises is logged instead of propagating.
 */
package com.vivo.mobilead.listener;

import app.crypto.StringDecoder2;

import android.content.DialogInterface;

import com.vivo.mobilead.util.LogUtil;

import java.lang.ref.WeakReference;

public class WeakDismissListener<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {
    protected WeakReference<T> listenerRef;

    public WeakDismissListener(T listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            T listener = listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        } catch (Throwable e) {
            LogUtil.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 223), StringDecoder2.decodeAndDecrypt(new byte[]{}, 226) + e.getMessage());
        }
    }
}
