package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Whether a click on an ad's background counts as a click on the ad.
 */
public final class AdClickUtils {

    private AdClickUtils() {
    }

    public static boolean canClick(AdItem2 ad) {
        return ad != null && !ad.getStatus().isDisliked();
    }
}
