package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdTextResult;

/**
 * Texts and styles that an ad's data gives its views.
 */
public final class AdDataUtils {

    private AdDataUtils() {
    }

    /** The ad's own button text, or none. */
    public static AdTextResult getTextResult(Context context, AdItem2 ad, int displayMode, int scene) {
        AdConfig config = ad == null ? null : ad.getAdConfig();
        if (config == null || config.getButtonText() == null) {
            return null;
        }
        return new AdTextResult(config.getButtonText());
    }
}
