package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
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

    /** The app info shown on an ad: the app's own, else the ad's. */
    private static AdInfo getInfo(AdItem2 ad) {
        if (ad == null) {
            return null;
        }
        return ad.getAppInfo() != null ? ad.getAppInfo() : ad.getAdInfo();
    }

    public static String getIconUrl(AdItem2 ad) {
        AdInfo info = getInfo(ad);
        return info == null ? null : info.getIconUrl();
    }

    public static String getAppName(AdItem2 ad) {
        AdInfo info = getInfo(ad);
        return info == null ? null : info.getAppName();
    }

    /** The ad's title: its material's, else its config's. */
    public static String getTitle(AdItem2 ad) {
        if (ad == null) {
            return null;
        }
        if (ad.getMaterial() != null && ad.getMaterial().getTitle() != null) {
            return ad.getMaterial().getTitle();
        }
        return ad.getAdConfig() == null ? null : ad.getAdConfig().getTitle();
    }

    /** The ad's body text. */
    public static String getDescription(AdItem2 ad) {
        return ad == null || ad.getAdConfig() == null ? null : ad.getAdConfig().getText();
    }

    /** The text of the ad's download button. */
    public static String getDownloadButtonText(Context context, AdItem2 ad) {
        return ad == null || ad.getAdConfig() == null ? "" : ad.getAdConfig().getButtonText();
    }

    /** The ad's background: its video's colour, transparent when it gives none. */
    public static int getBackgroundColor(AdItem2 ad) {
        if (ad == null || ad.getVideo() == null) {
            return android.graphics.Color.TRANSPARENT;
        }
        return ColorUtils.parseColor(ad.getVideo().getColor());
    }
}
