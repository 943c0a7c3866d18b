package app.res;

import android.content.res.Resources;

/**
 * Screen values that styles and views are sized with.
 */
public final class ThemeValues {

    private ThemeValues() {
    }

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /**
     * True in landscape. Percent lengths keep a separate cached value for each orientation.
     */
    public static boolean isAltMode() {
        return Resources.getSystem().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The screen width in pixels that 'b' percent lengths are taken of. */
    public static int widthBase() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen height in pixels that 'c' percent lengths are taken of. */
    public static int heightBase() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
