package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;

/**
 * What kind of ad an item is, and what its config allows.
 */
public final class AdTypeUtils {

    private AdTypeUtils() {
    }

    /** The ad's type, as reported with its events. */
    public static int getAdType(Context context, AdItem2 ad) {
        return ad == null ? 0 : ad.getAdType();
    }

    public static boolean isAppAd(AdItem2 ad) {
        return ad != null && ad.isAppAd();
    }

    /** An ad with an interactive page. */
    public static boolean isInteractive(AdItem2 ad) {
        return ad != null && ad.getInteractInfo() != null;
    }

    /** A config that gives texts to show. */
    public static boolean isValid(AdConfig config) {
        return config != null;
    }

    public static boolean isTypeSupported(AdConfig config) {
        return isValid(config);
    }
}
