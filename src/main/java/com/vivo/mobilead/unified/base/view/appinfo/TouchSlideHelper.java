package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdItem2;

/**
 * Tells a slide on an ad from a tap: a touch that moved further up or down than the touch slop.
 */
public class TouchSlideHelper {

    public static boolean isSlideTouch(Context context, AdItem2 ad, float upY, float downY) {
        if (context == null || ad == null) {
            return false;
        }
        return Math.abs(upY - downY) > ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static boolean handleSlide(Context context, AdItem2 ad, float upY, float downY) {
        return isSlideTouch(context, ad, upY, downY);
    }

    public static boolean isSlideClick(Context context, AdItem2 ad, float upY, float downY) {
        return isSlideTouch(context, ad, upY, downY);
    }
}
