/*
 * Adds query parameters to ad URLs through UrlCipher.
 */
package app.util;

import android.text.TextUtils;

import app.core.AppContextHolder;
import app.crypto.EncodedStrings;
import app.crypto.ObfStrings;
import app.model.AdItem;

public class UrlParams {

    public static final String PARAM_SEPARATOR = EncodedStrings.decode(new byte[]{}, 165);

    public static String appendParam(String url, String value) {
        return UrlCipher.addParam(url, ObfStrings.decode(new byte[]{}, 38), value);
    }

    /**
     * Only items of type 1 or 4 are changed, and only when url is non-empty and item is non-null.
     * Otherwise url is returned unchanged.
     */
    public static String appendAdParams(String url, AdItem item, boolean withPriceTag) {
        if (!TextUtils.isEmpty(url) && item != null) {
            if (item.getType() == 1 || item.getType() == 4) {
                String clickId;
                // The click value is one of two bid values when price tagging and bidding are both
                // on, and a third value otherwise.
                if (withPriceTag && item.isBiddingEnabled()) {
                    // Price equal to the floor takes the else branch. Example: price 100 and floor
                    // 100 give the second value.
                    if (item.getPrice() > item.getFloorPrice()) {
                        clickId = EncodedStrings.decode(new byte[]{}, 41);
                    } else {
                        clickId = EncodedStrings.decode(new byte[]{}, 206);
                    }
                } else {
                    clickId = ObfStrings.decode(new byte[]{}, 119);
                }
                url = UrlCipher.replaceParam(url, ObfStrings.decode(new byte[]{}, 184), clickId);

                // Add ad type
                url = UrlCipher.replaceParam(url, ObfStrings.decode(new byte[]{}, 178), String.valueOf(item.getAdType().code));
            }
        }
        return url;
    }

    /**
     * Reports a failure through AppContextHolder and then throws, so it never returns normally.
     */
    public static boolean throwUnsupported(String msg, int code) {
        AppContextHolder.getInstance().reportFailure();
        EncodedStrings.decode(new byte[]{}, 133);
        ObfStrings.decode(new byte[]{}, 200);
        throw null;
    }
}
