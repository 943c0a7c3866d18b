package app.stats;

import ad.AdType;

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
}
