/*
 * Maps an ad type to an int code. Any type not listed returns 50. The native, banner and
 * interstitial cases decode a string, report a failure through AppContextHolder, and then throw
 * instead of returning.
 */
package app.util;

import ad.AdType;
import app.core.AppContextHolder;
import app.crypto.EncodedStrings;
import app.crypto.ObfStrings;

public class AdTypeMapper {

    public static int resolveTypeCode(AdType adType, String channel) {
        switch (adType) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD: {
                EncodedStrings.decode(new byte[]{}, 111);
                break;
            }
            case UNIFIED_BANNER: {
                ObfStrings.decode(new byte[]{}, 89);
                break;
            }
            case UNIFIED_INTERSTITIAL: {
                EncodedStrings.decode(new byte[]{}, 8);
                break;
            }
            default: {
                return 50;
            }
        }
        AppContextHolder.getInstance().reportFailure();
        throw null;
    }

}
