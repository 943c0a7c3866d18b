/*
 * Turns an ad response JSON object into an AdInfo, and checks an AdItem for the two fields an ad
 * needs. parseAd reads the url and id first and returns null if either is empty. It then copies
 * the image list, description, title and type, fills a default type when none is given, and logs
 * the result.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.model.AdInfo;
import app.model.AdItem;

public class AdJsonParser {

    public static AdInfo parseAd(JSONObject resp) {
        AdInfo adInfo = new AdInfo();
        adInfo.url = resp.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 100));
        adInfo.adId = resp.optString(StringDecoder.decode(new byte[]{}, 72));

        // optString yields an empty string rather than null for a missing key, so
        // TextUtils.isEmpty covers both absent and blank values; callers must handle the null
        // return.
        if (TextUtils.isEmpty(adInfo.url) || TextUtils.isEmpty(adInfo.adId)) {

            return null;
        }
        JSONArray resArr = resp.optJSONArray(StringDecoder.decode(new byte[]{}, 76));
        // When the array is missing or empty, imageUrls is left as AdInfo initializes it, so
        // readers must allow for that case.
        if (resArr != null && resArr.length() > 0) {
            adInfo.imageUrls = new String[resArr.length()];
            int size = resArr.length();
            for (int i = 0; i < size; i++) {
                adInfo.imageUrls[i] = resArr.optString(i);
            }
        }
        adInfo.desc = resp.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));
        adInfo.title = resp.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 95));
        adInfo.adType = resp.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 53));

        if (TextUtils.isEmpty(adInfo.adType)) {
            // The default type is one of two fixed codes, chosen by whether
            // AdJsonParser2.isNewStyle accepts the same response object.
            String code = AdJsonParser2.isNewStyle(resp) ? StringDecoder.decode(new byte[]{}, 174) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 56);
            adInfo.adType = code;
        }
        String code = StringDecoder2.decodeAndDecrypt(new byte[]{}, 12);
        String info = adInfo.toString();
        LogUtil.logDebug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 200), code + info);
        return adInfo;
    }

    /**
     * Matches the early return in parseAd: an item is valid only with an AdInfo whose url and adId
     * are both non-empty.
     */
    public static boolean isValidResponse(AdItem resp) {
        return resp != null
                && resp.getAdInfo() != null
                && !TextUtils.isEmpty(resp.getAdInfo().url)
                && !TextUtils.isEmpty(resp.getAdInfo().adId);
    }
}
