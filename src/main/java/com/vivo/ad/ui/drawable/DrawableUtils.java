/*
 * Builds GradientDrawable backgrounds with rounded corners, either a solid fill from one colour
 * string or a left-to-right gradient between two. Colour text is parsed by ColorUtils.parseColor,
 * and any handling of bad text is left to it. Corner radii are given in dp and converted to pixels
 * by DensityUtils.dip2px, because setCornerRadius takes pixels.
 */
package com.vivo.ad.ui.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Rounded backgrounds for ad cards and buttons, from colours given as text.
 */
public final class DrawableUtils {

    /**
     * Private constructor: the class offers only static helpers.
     */
    private DrawableUtils() {
    }

    /**
     * A card background is the same solid rounded shape that createRoundDrawable makes.
     */
    public static GradientDrawable createCardBackground(Context context, float radiusDp, String color) {
        return createRoundDrawable(context, radiusDp, color);
    }

    public static GradientDrawable createRoundDrawable(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.parseColor(color));
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        return drawable;
    }

    /** A left-to-right gradient between the two colours. */
    public static GradientDrawable createGradientDrawable(Context context, float radiusDp, String startColor,
                                                          String endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.parseColor(startColor), ColorUtils.parseColor(endColor)});
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        return drawable;
    }
}
