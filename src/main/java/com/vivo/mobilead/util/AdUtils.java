package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Rules of an ad's video.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /** A video may be skipped when its ad gives a time after which it can be. */
    public static boolean isSkipEnabled(AdItem2 ad) {
        return ad != null && ad.getVideoConfig() != null && ad.getVideoConfig().getJumpTime() > 0;
    }
}
