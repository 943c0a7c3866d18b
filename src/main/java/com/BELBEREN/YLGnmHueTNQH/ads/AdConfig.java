/*
 * Parses one JSON string into fixed ad-unit slots grouped by format: four splash, one banner, two
 * interstitial and three reward-video entries. The top-level object is split into four optional
 * sections. Each section is probed for its own sub-objects, and every sub-object found becomes an
 * AdConfigItem holding a unit id and a type string. Keys come from StringDecoder and
 * StringDecoder2 calls at runtime rather than literals. Any slot whose section or sub-object is
 * absent stays null, so callers must null-check every slot before use.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import org.json.JSONObject;

/**
 * 广告配置数据类
 * 解析JSON广告配置
 */
public class AdConfig {

    /**
     * Non-static inner class, so each item belongs to the AdConfig that built it. Both fields
     * start as empty strings, never null, even when no JSON is given.
     */
    public class AdConfigItem {
        public String adUnitId = "";
        public String adType = "";

        public AdConfigItem(JSONObject json) {
            // A null object leaves both fields empty. optString also returns an empty string for a
            // missing key, so a partial object still yields non-null fields.
            if (json != null) {
                adUnitId = json.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 111));
                adType = json.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 244));
            }
        }
    }

    // Splash配置
    public AdConfigItem splashPrimary;
    public AdConfigItem splashSecondary;
    public AdConfigItem splashTertiary;
    public AdConfigItem splashBackup;

    // Banner配置
    public AdConfigItem bannerPrimary;

    // Interstitial配置
    public AdConfigItem interstitialPrimary;
    public AdConfigItem interstitialSecondary;

    // RewardVideo配置
    public AdConfigItem rewardVideoPrimary;
    public AdConfigItem rewardVideoBackup;
    public AdConfigItem rewardVideoSecondary;

    public AdConfig(String jsonString) {
        // The single try covers both the parse and every lookup. A failure anywhere abandons the
        // remaining lookups, but slots assigned before the failure keep their values.
        try {
            // Null or malformed text throws here, before any slot is touched. The catch swallows
            // it, so every slot stays null.
            JSONObject jsonObject = new JSONObject(jsonString);
            // optJSONObject returns null when the key is missing or its value is not an object.
            // That is why each section block below checks for null first.
            JSONObject splashSection = jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 244));
            JSONObject bannerSection = jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 107));
            JSONObject interstitialSection = jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 119));
            JSONObject rewardVideoSection = jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 104));
            
            // 解析Splash配置
            if (splashSection != null) {
                // Each sub-object is looked up and guarded on its own. For example, if only the
                // first and last lookups succeed, splashPrimary and splashBackup are set while
                // splashSecondary and splashTertiary stay null.
                JSONObject primaryJson = splashSection.optJSONObject(StringDecoder.decode(new byte[]{}, 77));
                if (primaryJson != null) {
                    splashPrimary = new AdConfigItem(primaryJson);
                }
                
                JSONObject secondaryJson = splashSection.optJSONObject(StringDecoder.decode(new byte[]{}, 111));
                if (secondaryJson != null) {
                    splashSecondary = new AdConfigItem(secondaryJson);
                }
                
                JSONObject tertiaryJson = splashSection.optJSONObject(StringDecoder.decode(new byte[]{}, 222));
                if (tertiaryJson != null) {
                    splashTertiary = new AdConfigItem(tertiaryJson);
                }
                
                JSONObject backupJson = splashSection.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 137));
                if (backupJson != null) {
                    splashBackup = new AdConfigItem(backupJson);
                }
            }
            
            // 解析Banner配置
            if (bannerSection != null) {
                JSONObject primaryJson = bannerSection.optJSONObject(StringDecoder.decode(new byte[]{}, 41));
                if (primaryJson != null) {
                    bannerPrimary = new AdConfigItem(primaryJson);
                }
            }
            
            // 解析Interstitial配置
            if (interstitialSection != null) {
                JSONObject primaryJson = interstitialSection.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 187));
                if (primaryJson != null) {
                    interstitialPrimary = new AdConfigItem(primaryJson);
                }
                
                JSONObject secondaryJson = interstitialSection.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 113));
                if (secondaryJson != null) {
                    interstitialSecondary = new AdConfigItem(secondaryJson);
                }
            }
            
            // 解析RewardVideo配置
            if (rewardVideoSection != null) {
                // The lookup order here (primary, backup, secondary) does not matter, because each
                // field is assigned independently of the others.
                JSONObject primaryJson = rewardVideoSection.optJSONObject(StringDecoder.decode(new byte[]{}, 171));
                if (primaryJson != null) {
                    rewardVideoPrimary = new AdConfigItem(primaryJson);
                }
                
                JSONObject backupJson = rewardVideoSection.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 246));
                if (backupJson != null) {
                    rewardVideoBackup = new AdConfigItem(backupJson);
                }
                
                JSONObject secondaryJson = rewardVideoSection.optJSONObject(StringDecoder.decode(new byte[]{}, 236));
                if (secondaryJson != null) {
                    rewardVideoSecondary = new AdConfigItem(secondaryJson);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
