/*
 * Looks up the advertising id on a task handed to TaskExecutor and reports the outcome to a
 * ResultCallback. A non-empty id goes to onSuccess; an empty or null id goes to onFailure as an
 * IllegalStateException; any exception from the lookup goes to onFailure unchanged.
 */
package com.vivo.mobilead.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.provider.DeviceInfoUtils;
import com.vivo.mobilead.util.TaskExecutor;

/**
 * Looks the advertising id up off the calling thread and tells the callback.
 */
public final class IdentifierRegistry {

    private IdentifierRegistry() {
    }

    public static void register(final Context context, final ResultCallback callback) {
        // With no callback nothing is scheduled, since the result would have nowhere to go.
        if (callback == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String oaid = DeviceInfoUtils.getOaid(context);
                    if (TextUtils.isEmpty(oaid)) {
                        callback.onFailure(new IllegalStateException("no advertising id on this device"));
                    } else {
                        callback.onSuccess(oaid);
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
