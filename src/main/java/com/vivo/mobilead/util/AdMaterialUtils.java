package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Values of an ad's material for its card.
 */
public final class AdMaterialUtils {

    private AdMaterialUtils() {
    }

    /** The colour the ad asks for its button, or none. */
    public static String getButtonColor(AdItem2 ad) {
        return ad == null || ad.getAdConfig() == null ? null : ad.getAdConfig().getButtonColor();
    }
}
