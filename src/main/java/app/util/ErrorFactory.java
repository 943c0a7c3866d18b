/*
 * Builds error parameters and sends ad error stats, only for the two unified interstitial ad
 * types.
 */
package app.util;

import ad.AdType;
import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.stats.AdInfo;
import app.stats.ClickListener;
import app.stats.StatsReporter;

public class ErrorFactory {

    /**
     * Each entry is added only when its source is non-null, so two null arguments yield an empty
     * ClickListener.
     */
    public static ClickListener buildError(Exception exception, String desc) {
        ClickListener param = new ClickListener();
        if (exception != null) {
            param.put(StringDecoder.decode(new byte[]{}, 147), exception.getMessage());
        }
        if (desc != null) {
            param.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 173), desc);
        }
        return param;
    }

    public static void reportError(AdType adType, boolean isFull, AdInfo ad, int mode, Exception exception) {
        int code = 0;
        // Example: a fullscreen unified interstitial reports 1030009 when isFull is true and
        // 1030007 when it is false; any other ad type returns without reporting.
        if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            code = isFull ? 1030009 : 1030007;
        } else if (adType == AdType.UNIFIED_INTERSTITIAL) {
            code = isFull ? 1031007 : 1031008;
        } else {
            return;
        }
        // When isFull is true, no error parameters are sent, so the exception is dropped.
        StatsReporter.reportAd(code, ad, mode, isFull ? null : buildError(exception, null));
    }
}
