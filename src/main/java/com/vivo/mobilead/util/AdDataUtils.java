package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdTextResult;
import com.vivo.mobilead.unified.base.view.InstallView;
import com.vivo.mobilead.util.broadcast.IdGenerator;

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

    /** Gives a shown ad the ids its config asks for. */
    public static void registerAd(Context context, AdItem2 ad) {
        IdGenerator.assignAdIds(ad);
    }

    /** Gives an ad's button its default look and the ad's text. */
    public static void applyButtonStyle(Context context, int scene, AdItem2 ad, InstallView button) {
        button.applyDefaultStyle();
        button.setText(ad);
    }
}
