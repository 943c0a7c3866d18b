package com.vivo.ad.model;

import android.content.Context;

import com.vivo.mobilead.util.DensityUtils;

/**
 * An extra widget shown on an ad.
 */
public class AdWidget {
    private boolean enabled;
    private int width;
    private int height;

    public boolean isEnabled() {
        return enabled;
    }

    /** The widget's width in pixels: its own in dp, else the given default dp. */
    public int getWidth(Context context, int defaultDp) {
        return DensityUtils.dip2px(context, width > 0 ? width : defaultDp);
    }

    public int getHeight(Context context, int defaultDp) {
        return DensityUtils.dip2px(context, height > 0 ? height : defaultDp);
    }
}
