package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * True for an activity that is neither finishing nor destroyed.
     */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * True when the context is an activity that is finishing or destroyed.
     */
    public static boolean isFinishing(Context context) {
        return context instanceof Activity && !isValid((Activity) context);
    }

    /**
     * Shows the callback on the UI thread: at once when called there, else posted to it.
     */
    public static void runOnUiThread(final ShowCallback callback, Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.show();
                }
            });
        }
    }
}
