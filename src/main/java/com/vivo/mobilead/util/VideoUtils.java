package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdMaterialInfo;

/**
 * Media values of an ad.
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    public static String getIconUrl(AdItem2 ad) {
        return AdTypeUtils.getIconUrl(ad);
    }

    /** The ad's first image (a video's cover), or null. */
    public static String getImageUrl(AdItem2 ad) {
        AdMaterial material = ad == null ? null : ad.getMaterial();
        if (material == null || material.getImageUrls() == null || material.getImageUrls().isEmpty()) {
            return null;
        }
        return material.getImageUrls().get(0);
    }

    /** The name shown for the ad: its app's, else its title. */
    public static String getDisplayName(AdItem2 ad) {
        String name = AdTypeUtils.getAppName(ad);
        return name == null || name.length() == 0 ? AdTypeUtils.getTitle(ad) : name;
    }

    /** The type of the ad's material (4: a video). */
    public static int getMaterialType(AdItem2 ad) {
        AdMaterialInfo material = ad == null ? null : ad.getAdMaterial();
        return material == null ? 0 : material.getType();
    }

    public static boolean isVideoAd(AdItem2 ad) {
        return ad != null && ad.getVideo() != null && ad.getVideo().isValid();
    }

    /** A material that plays by itself starts again when it ends. */
    public static boolean isLoopPlay(AdItem2 ad) {
        AdMaterialInfo material = ad == null ? null : ad.getAdMaterial();
        return material != null && material.isAutoPlay();
    }
}
