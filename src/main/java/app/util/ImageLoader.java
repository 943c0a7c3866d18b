/*
 * Loads images into views by picking a key from one of four static key tables and handing it to
 * the shared ImageEngine. The type code picks the table and two flags pick the column. It also
 * clears the shared context holder and refetches an ad item, and computes two dp-based pixel
 * sizes.
 */
package app.util;

import android.text.TextUtils;
import android.widget.ImageView;
import app.model.AdItem;
import app.crypto.ObfStrings;
import app.crypto.StringCipher;
import app.imaging.ImageEngine;
import app.core.AppContextHolder;

public class ImageLoader {
    public static final String[] primaryKeys = {};
    public static final String[] secondaryKeys = {};
    public static final String[] tertiaryKeys = {};
    public static final String[] fallbackKeys = {};

    /**
     * Always passes type 0 with caching off, so useSecondary only chooses column 1 over column 0
     * of primaryKeys.
     */
    public static void loadImage(ImageView imageView, boolean useSecondary) {
        loadImageWithKey(imageView, 0, false, useSecondary);
    }

    public static void loadImageDefault(ImageView imageView) {
        loadImage(imageView, false);
    }

    public static void loadImageWithKey(ImageView imageView, int type, boolean useCache, boolean useFallback) {
        if (imageView == null) return;
        // Column within the key table: 2 when cached, 1 for fallback, 0 otherwise
        int index;
        // useCache is checked first, so when both flags are true column 2 wins.
        if (useCache) {
            index = 2;
        } else if (useFallback) {
            index = 1;
        } else {
            index = 0;
        }
        String key = null;
        // A type outside 0 to 3 matches no case and leaves key null, which is still passed to
        // load.
        switch (type) {
            case 0: {
                key = primaryKeys[index];
                break;
            }
            case 1: {
                key = secondaryKeys[index];
                break;
            }
            case 2: {
                key = tertiaryKeys[index];
                break;
            }
            case 3: {
                key = fallbackKeys[index];
                break;
            }
        }

        ImageEngine.getInstance().load(key, imageView, null,
                ImageConfig.fromString(StringCipher.decode(new byte[]{}, 183)));
    }

    /**
     * Returns true only for a non-null item with a non-empty image URL, and it clears the context
     * holder before calling fetch.
     */
    public static boolean tryClearSession(AdItem adItem) {
        if (adItem != null && !TextUtils.isEmpty(adItem.getImageUrl())) {
            AppContextHolder.getInstance().clear();
            ObfStrings.decode(new byte[]{}, 143);
            adItem.fetch();
            return true;
        }
        return false;
    }

    public static int getCacheTimeout() {
        // Passes 16 to dpToPx with the context held by AppContextHolder.
        return DensityUtils2.dpToPx(AppContextHolder.getInstance().getContext(), 16);
    }

    public static int getReadTimeout() {
        return DensityUtils2.dpToPx(AppContextHolder.getInstance().getContext(), 44);
    }
}
