package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Time since boot, and the sizes of the screen and of views.
 */
public final class ElapsedTimeUtil {

    private ElapsedTimeUtil() {
    }

    /** Milliseconds since boot, as text for a request. */
    public static String getElapsedTime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A screen whose shorter side is at least 600 dp (a tablet or an unfolded phone). */
    public static boolean isWideScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600;
    }

    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static int[] getViewSize(View view) {
        return new int[]{view.getWidth(), view.getHeight()};
    }
}
