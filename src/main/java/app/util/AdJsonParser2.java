/*
 * Builds AdInfo and VideoInfo models from an ad's JSON, reading every key through StringDecoder or
 * StringDecoder2 rather than from literals. parseAdInfo first looks for a nested object under the
 * top-level object. It then picks one of two layouts: a video layout, tested by isVideoType, or a
 * newer layout, tested by isNewStyle, which uses isTargetType and isSpecialType. getLandingUrl
 * follows the same branch order as parseAdInfo but extracts only the landing URL. All readers use
 * the opt* accessors, so a missing key yields a default such as "", 0 or NaN rather than an
 * exception.
 */
package app.util;

import app.cache.CacheManager;
import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.model.AdInfo;
import app.model.VideoInfo;

import org.json.JSONObject;

public class AdJsonParser2 {

    /**
     * The input must not be null, because it is dereferenced at once. If neither layout matches,
     * the result is still returned, holding at most the VideoInfo.
     */
    public static AdInfo parseAdInfo(JSONObject jsonObject) {
        AdInfo adInfo = new AdInfo();
        JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 45));
        // The video child is parsed before the layout is tested, so even an ad of neither layout
        // keeps its VideoInfo.
        if (optJSONObject != null) {
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 208));
            if (optJSONObject2 != null) {
                adInfo.setVideoInfo(parseVideoInfo(optJSONObject2));
            }
        }
        // The video layout is tested first and returns on its own, so a JSON object that also
        // passes isNewStyle is read as a video ad.
        if (isVideoType(jsonObject) && optJSONObject != null) {
            adInfo.setLandingUrl(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 244)));
            // In this branch only, the countdown defaults to 5 and the duration to 100000 when
            // their keys are missing.
            adInfo.setCountdown(optJSONObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 93), 5));
            adInfo.setDuration(optJSONObject.optLong(StringDecoder.decode(new byte[]{}, 120), 100000));
            adInfo.setPrice(optJSONObject.optDouble(StringDecoder.decode(new byte[]{}, 237)));
            adInfo.setTitle(optJSONObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 112)));
            adInfo.setDescription(optJSONObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 28)));
            adInfo.setIconUrl(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 112)));
            adInfo.setExpireTime(optJSONObject.optLong(StringDecoder.decode(new byte[]{}, 124)));
            // The cache path is requested only after the other fields are filled, once per parsed
            // ad.
            adInfo.setCachePath(CacheManager.getInstance().getCachePath(adInfo.getCacheKey()));
            return adInfo;
        }
        if (isNewStyle(jsonObject) && optJSONObject != null) {
            JSONObject optJSONObject3 = optJSONObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 98));
            if (optJSONObject3 != null) {
                JSONObject optJSONObject4 = optJSONObject3.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 130));
                // The landing URL comes from a deeper child object when that object exists;
                // otherwise it comes from the same-level object.
                String optString = optJSONObject4 != null ? optJSONObject4.optString(StringDecoder.decode(new byte[]{}, 69)) : optJSONObject3.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 4));
                adInfo.setLandingUrl(optString);
                adInfo.setCountdown(optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 228)));
                adInfo.setPrice(optJSONObject.optDouble(StringDecoder2.decodeAndDecrypt(new byte[]{}, 32)));
                adInfo.setTitle(optJSONObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 43)));
                adInfo.setIconUrl(optJSONObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 231)));
                adInfo.setExpireTime(optJSONObject.optLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 138)));
                adInfo.setCachePath(CacheManager.getInstance().getCachePath(adInfo.getCacheKey()));
                // This branch and its nested check choose where the duration and description come
                // from. With the child and grandchild both present, both values come from the
                // grandchild. With the child present but no grandchild, only the duration is set,
                // from the outer object, and the method returns early with no description. With no
                // child, both values come from the outer object.
                JSONObject optJSONObject5 = optJSONObject3.optJSONObject(StringDecoder.decode(new byte[]{}, 135));
                if (optJSONObject5 != null) {
                    JSONObject optJSONObject6 = optJSONObject5.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 49));
                    if (optJSONObject6 == null) {
                        adInfo.setDuration(optJSONObject.optLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 225)));
                        return adInfo;
                    }
                    adInfo.setDuration(optJSONObject6.optLong(StringDecoder.decode(new byte[]{}, 138)));
                    // The optString variable is reused here to carry the description into the
                    // shared setter below.
                    optString = optJSONObject6.optString(StringDecoder.decode(new byte[]{}, 50));
                } else {
                    adInfo.setDuration(optJSONObject.optLong(StringDecoder.decode(new byte[]{}, 1)));
                    optString = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 192));
                }
                adInfo.setDescription(optString);
            }
        }
        return adInfo;
    }

    /**
     * The result is true only for target types, except that a flag field equal to 1 vetoes the
     * special types. For example, flag 1 with type 12 gives false, flag 0 with type 12 gives true,
     * and flag 1 with type 5 gives true. Missing fields read as 0, which is not a target type, so
     * the result is false.
     */
    public static boolean isNewStyle(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        boolean z = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 251)) == 1;
        int optInt = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 70));
        if (z && isSpecialType(optInt)) {
            return false;
        }
        return isTargetType(optInt);
    }

    public static boolean isTargetType(int i) {
        // The special types 19 and 12 form a subset of this set.
        return i == 19 || i == 12 || i == 5 || i == 38;
    }

    public static boolean isSpecialType(int i) {
        return i == 19 || i == 12;
    }

    public static boolean isVideoType(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        // A missing key reads as 0, so the result is false.
        return jsonObject.optInt(StringDecoder.decode(new byte[]{}, 149)) == 38;
    }

    /**
     * Mirrors the landing-URL logic of parseAdInfo but returns null instead of leaving a field
     * unset. That covers a null input, neither layout matching, and the new layout lacking its
     * child object.
     */
    public static String getLandingUrl(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 210));
        if (isVideoType(jsonObject) && optJSONObject != null) {
            return optJSONObject.optString(StringDecoder.decode(new byte[]{}, 214));
        }
        if (isNewStyle(jsonObject) && optJSONObject != null) {
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 125));
            if (optJSONObject2 != null) {
                JSONObject optJSONObject3 = optJSONObject2.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 56));
                return optJSONObject3 != null ? optJSONObject3.optString(StringDecoder.decode(new byte[]{}, 90)) : optJSONObject2.optString(StringDecoder.decode(new byte[]{}, 131));
            }
        }
        return null;
    }

    /**
     * Copies flat string and long fields. Absent keys give "" or 0, so the returned VideoInfo is
     * never partly null from missing data.
     */
    public static VideoInfo parseVideoInfo(JSONObject jsonObject) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoUrl(jsonObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 14)));
        videoInfo.setCoverUrl(jsonObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 37)));
        videoInfo.setDuration(jsonObject.optLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 6)));
        videoInfo.setTitle(jsonObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 187)));
        videoInfo.setDescription(jsonObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 10)));
        videoInfo.setIconUrl(jsonObject.optString(StringDecoder.decode(new byte[]{}, 125)));
        videoInfo.setButtonText(jsonObject.optString(StringDecoder.decode(new byte[]{}, 181)));
        videoInfo.setAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, 45)));
        videoInfo.setPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, 28)));
        return videoInfo;
    }
}
