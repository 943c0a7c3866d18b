package com.vivo.ad.model;

import com.vivo.mobilead.video.VideoConfig;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One ad as the ad server sends it, with its local display and click state. The server's field
 * names are not in the source, so an item parsed from JSON keeps the object and starts empty.
 */
public class AdItem2 {
    private final JSONObject json;
    private String adId;
    private String adToken;
    private int adType;
    private int adStyle;
    private int displayState;
    private int clickConfig;
    private int clickCount;
    private String smartH5Url;
    private AdInfo adInfo;
    private AdConfig adConfig;
    private AppInfo appInfo;
    private AdMaterial material;
    private AdMaterialInfo adMaterial;
    private VideoInfo video;
    private VideoConfig videoConfig;
    private WebAdInfo interactInfo;
    private WebAdInfo webAdInfo;
    private DeepLink deepLink;
    private LaunchConfig launchConfig;
    private EndCardConfig endCardConfig;
    private TextConfig textConfig;
    private AdWidget extraWidget;
    private AdWidget badgeWidget;
    private ArrayList<AdItem> dislikeItems;
    private final Status status = new Status();

    /** The local state of an ad on this device. */
    public static class Status {
        private boolean disliked;

        public boolean isDisliked() {
            return disliked;
        }

        public void setDisliked(boolean disliked) {
            this.disliked = disliked;
        }
    }

    public AdItem2() {
        this(null);
    }

    public AdItem2(JSONObject json) {
        this.json = json;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdToken() {
        return adToken;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getClickConfig() {
        return clickConfig;
    }

    public String getSmartH5Url() {
        return smartH5Url;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public AdMaterialInfo getAdMaterial() {
        return adMaterial;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public WebAdInfo getInteractInfo() {
        return interactInfo;
    }

    public WebAdInfo getWebAdInfo() {
        return webAdInfo;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public LaunchConfig getLaunchConfig() {
        return launchConfig;
    }

    public EndCardConfig getEndCardConfig() {
        return endCardConfig;
    }

    public TextConfig getTextConfig() {
        return textConfig;
    }

    /** What the ad's action button does; the app's info stands for it. */
    public AdInfo getActionInfo() {
        return getAdInfo();
    }

    public AdWidget getExtraWidget() {
        return extraWidget;
    }

    public AdWidget getBadgeWidget() {
        return badgeWidget;
    }

    public ArrayList<AdItem> getDislikeItems() {
        return dislikeItems;
    }

    public Status getStatus() {
        return status;
    }

    /** An ad that installs an app. */
    public boolean isAppAd() {
        return getAppInfo() != null && !isAppointmentAd();
    }

    /** An ad for an app that is not out yet: it can be booked, not installed. */
    public boolean isAppointmentAd() {
        return getAppInfo() != null && getAppInfo().isAppointment();
    }

    /** An ad that opens a quick app. */
    public boolean isRpkAd() {
        return getAppInfo() != null && getAppInfo().isQuickApp();
    }

    public boolean isQuickAppAd() {
        return isRpkAd();
    }

    /** An ad that opens an app it is installed in, through a deep link. */
    public boolean isDeepLinkAd() {
        DeepLink link = getDeepLink();
        return link != null && link.getUrl() != null && link.getUrl().length() > 0;
    }

    /** An ad that opens a web page. */
    public boolean isWebAd() {
        return getAppInfo() == null;
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public void markClicked() {
        clickCount++;
    }
}
