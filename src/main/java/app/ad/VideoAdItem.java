package app.ad;

import app.model.AdInfo;
import app.model.AdItem;

/**
 * A video ad, which may let its video be skipped.
 */
public class VideoAdItem extends AdItem {
    public boolean skipEnabled;

    public VideoAdItem(AdInfo adInfo) {
        super(adInfo);
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }
}
