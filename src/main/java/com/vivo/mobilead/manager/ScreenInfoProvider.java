/*
 * Reads the display metrics of the given context's resources and returns them in portrait order,
 * or null for a null context.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.AdScreenInfo;

/**
 * The screen size, in portrait order (width the shorter side).
 */
public class ScreenInfoProvider {

    private static final ScreenInfoProvider INSTANCE = new ScreenInfoProvider();

    private ScreenInfoProvider() {
    }

    public static ScreenInfoProvider getInstance() {
        return INSTANCE;
    }

    public AdScreenInfo getScreenInfo(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Min and max make the result independent of rotation: 2400x1080 in landscape gives width
        // 1080 and height 2400.
        return new AdScreenInfo(Math.min(dm.widthPixels, dm.heightPixels), Math.max(dm.widthPixels, dm.heightPixels));
    }
}
