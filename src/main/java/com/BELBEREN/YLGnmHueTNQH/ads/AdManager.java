package com.BELBEREN.YLGnmHueTNQH.ads;

import com.ads.view.BaseAd;
import com.ads.view.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the ad slots of each placement and makes the ad object that a slot is requested through.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, List<AdConfig2>> placeAds = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public List<AdConfig2> getAdsForPlace(String place) {
        List<AdConfig2> ads = placeAds.get(place);
        return ads != null ? ads : new ArrayList<AdConfig2>();
    }

    public BaseAd createRequestFor(AdConfig2 config) {
        return new NativeAd(null, config);
    }
}
