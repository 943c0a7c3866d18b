package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

/**
 * The "five elements" an app ad must show (developer, name, version, permissions, privacy).
 */
public final class FiveElementUtils {

    private FiveElementUtils() {
    }

    /** An app ad that names its developer can show the five-element row. */
    public static boolean isSupported(AdItem2 ad) {
        if (ad == null || !ad.isAppAd()) {
            return false;
        }
        AdInfo info = ad.getAdInfo();
        return info != null && !TextUtils.isEmpty(info.getDeveloper());
    }
}
