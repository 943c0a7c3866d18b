package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions between dp and pixels, and the screen's orientation and module ratio.
 */
public final class DensityUtils {
    /** The screen width, in dp, that template sizes are designed for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** The ratio of the screen's shorter side, in dp, to the design width of templates. */
    public static float getModules(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide / metrics.density / DESIGN_WIDTH_DP;
    }
}
