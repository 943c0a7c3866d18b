package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Media values of an ad.
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    public static String getIconUrl(AdItem2 ad) {
        return AdTypeUtils.getIconUrl(ad);
    }
}
