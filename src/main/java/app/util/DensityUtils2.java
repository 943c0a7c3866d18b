/*
 * Converts between dp and pixels, and reads the screen size in pixels, from a Context's display
 * metrics.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Density and screen-size conversions against a Context's display metrics. */
public class DensityUtils2 {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative results half up: 10dp at density 2.75
        // is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        // At density 2.75, 100px is 36.36dp, which becomes 36 after the 0.5 is added and the
        // result truncated.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
