package app.stats;

import ad.AdType;
import app.model.AdItem;

/**
 * The ad an event is about: its kind and, for a failure, the error code.
 */
public class AdInfo {
    public AdType adType;
    public int errorCode;
    public String key;

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** The stats view of an ad: its kind; null for no ad. */
    public static AdInfo fromItem(AdItem item) {
        if (item == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        info.setAdType(item.getAdType());
        return info;
    }
}
