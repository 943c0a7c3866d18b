package app.model;

import ad.AdType;
import app.imaging.ImageEngine;

/**
 * An ad of a response: what was parsed of it, the slot and placement it was requested for, its
 * kind and mode, its price against the floor, its schedule and lifetime, and the app it promotes.
 */
public class AdItem {
    private final AdInfo adInfo;
    public AdSlot adSlot;
    public String placementId;
    public AdType adType;
    public int type;
    public int typeCode;
    public int mode;
    public int price;
    public int floorPrice;
    public boolean biddingEnabled;
    /** Lifetime in minutes; 0 or less leaves it to the configured expiry. */
    public int frequency;
    public boolean timed;
    /** Wall-clock start time in ms, used when {@link #timed} is set. */
    public long scheduledTime;
    public AppInfo appInfo;
    /** Report URL templates for a won and a lost bid. */
    public String winUrl;
    public String bidLossUrl;

    public AdItem(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** The ad's id, which its exposure reports are keyed by. */
    public String getKey() {
        return adInfo != null ? adInfo.adId : null;
    }

    /** The video of the ad, null when it has none. */
    public VideoInfo getVideoInfo() {
        return adInfo != null ? adInfo.videoInfo : null;
    }

    /** The ad's first image, null when it has none. */
    public String getImageUrl() {
        return adInfo != null && adInfo.imageUrls != null && adInfo.imageUrls.length > 0 ? adInfo.imageUrls[0] : null;
    }

    /** Fetches the ad's image into the image cache, so that it is at hand when the ad shows. */
    public void fetch() {
        ImageEngine.getInstance().load(getImageUrl(), null, null, null);
    }

    public boolean isFullScreen() {
        return adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getType() {
        return type;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getMode() {
        return mode;
    }

    public int getPrice() {
        return price;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean isTimed() {
        return timed;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public boolean hasAppTarget() {
        return appInfo != null;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getWinUrl() {
        return winUrl;
    }

    public String getBidLossUrl() {
        return bidLossUrl;
    }
}
