package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The SDK's button images, by name, as {@link ResourceUtils} finds them.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, String name) {
        return ResourceUtils.getDrawable(context, name);
    }
}
