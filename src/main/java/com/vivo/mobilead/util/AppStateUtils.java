package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.manager.AdManager;

/**
 * The state of an ad's app on this device.
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    public static boolean isInstalled(AdItem2 ad) {
        if (ad == null || ad.getAppInfo() == null) {
            return false;
        }
        return PackageUtils.isInstalled(AdManager.getInstance().getContext(), ad.getAppInfo().getPackageName());
    }
}
