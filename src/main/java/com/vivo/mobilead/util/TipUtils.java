package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.manager.AdManager;

/**
 * Whether an app ad's end card shows its install tip: only while the app is not installed.
 */
public final class TipUtils {

    private TipUtils() {
    }

    public static boolean shouldShowTip(AdItem2 ad) {
        if (ad == null || ad.getAppInfo() == null) {
            return false;
        }
        return !PackageUtils.isInstalled(AdManager.getInstance().getContext(), ad.getAppInfo().getPackageName());
    }
}
