package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Records monitor events of an ad (a deep link opened, ...).
 */
public final class AdMonitor {

    private AdMonitor() {
    }

    public static void record(AdItem2 ad, String event, String position) {
        LogUtil.d("AdMonitor", event + " " + (ad == null ? null : ad.getAdId()) + " " + position);
    }
}
