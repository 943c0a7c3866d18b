package com.vivo.mobilead.util.broadcast;

import app.crypto.StringDecoder;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;

import java.util.List;
import java.util.UUID;

public class IdGenerator {

    // Generates a unique ID from a random UUID.
    public static String generateId() {
        return UUID.randomUUID().toString().replace(StringDecoder.decodeString(new byte[]{98}, 79), "");
    }

    public static void assignAdIds(AdItem2 adItem2) {
        if (adItem2 != null && adItem2.getAdConfig() != null) {
            AdConfig adConfig = adItem2.getAdConfig();
            int adIdMode = adConfig.getAdIdMode();
            int sourceIdMode = adConfig.getSourceIdMode();
            // a new ID is assigned unless both modes are 0
            if (adIdMode == 0 && sourceIdMode == 0) {
                // do nothing
            } else {
                adItem2.setAdId(IdGenerator.generateId());
            }
            // if the ad ID is still empty, ad types 3, 4 and 5 get a new one
            if (TextUtils.isEmpty(adItem2.getAdId())) {
                int adType = adItem2.getAdType();
                if (adType == 3 || adType == 4 || adType == 5) {
                    adItem2.setAdId(IdGenerator.generateId());
                }
            }
            if (TextUtils.isEmpty(adItem2.getAdId()) && adConfig.getFlowIdMode() == 1) {
                adItem2.setAdId(IdGenerator.generateId());
            }
        }
    }

    public static void assignAdIdsToList(List<AdItem2> adItem2List) {
        if (adItem2List != null && !adItem2List.isEmpty()) {
            for (AdItem2 adItem2 : adItem2List) {
                assignAdIds(adItem2);
            }
        }
    }
}
