package com.vivo.mobilead.util;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Colours given as text, such as "#RRGGBB", as the ad data and the SDK's styles give them.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour in the text, or transparent when the text is not a colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /** A filter that tints an image with the colour in the text. */
    public static ColorFilter getColorFilter(String color) {
        return new PorterDuffColorFilter(parseColor(color), PorterDuff.Mode.SRC_IN);
    }
}
