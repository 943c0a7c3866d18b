package app.timing;

import app.model.AdInfo;
import app.model.AdItem;

/**
 * The timing of a video ad, read from what its response gave.
 */
public final class AdTimingUtil {

    private AdTimingUtil() {
    }

    /** Seconds of video before skipping is offered: the ad's countdown; 0 without ad info. */
    public static int getSkipOffsetSeconds(AdItem adItem) {
        AdInfo adInfo = adItem.getAdInfo();
        return adInfo != null ? adInfo.countdown : 0;
    }

    /** Ms the ad shows before it may close: the ad's duration; 0 without ad info. */
    public static int getCloseDelay(AdItem adItem) {
        AdInfo adInfo = adItem.getAdInfo();
        return adInfo != null ? (int) adInfo.duration : 0;
    }
}
