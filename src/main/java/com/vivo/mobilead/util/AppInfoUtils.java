package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

/**
 * Whether an ad's app info (developer, version, permissions, privacy) may be shown.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    public static boolean canShowAppInfo(AdItem2 ad) {
        if (ad == null) {
            return false;
        }
        AdInfo info = ad.getAppInfo() != null ? ad.getAppInfo() : ad.getAdInfo();
        return info != null && !TextUtils.isEmpty(info.getDeveloper());
    }

    /** The ad comes with its app's info. */
    public static boolean hasAppInfo(AdItem2 ad) {
        return ad != null && ad.getAppInfo() != null;
    }
}
