package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Which layout a card ad takes.
 */
public final class AdStyleUtils {

    private AdStyleUtils() {
    }

    /** An app that can be downloaded gets the download layout; others the info layout. */
    public static boolean isDownloadStyle(AdItem2 ad) {
        return ad != null && ad.isAppAd();
    }
}
