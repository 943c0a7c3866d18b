package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Whether an ad shows the privacy, permission and feedback labels an app ad must have.
 */
public final class PrivacyUtils {

    private PrivacyUtils() {
    }

    public static boolean isPrivacyVisible(AdItem2 ad) {
        return ad != null && ad.isAppAd() && ad.getAdInfo() != null;
    }
}
