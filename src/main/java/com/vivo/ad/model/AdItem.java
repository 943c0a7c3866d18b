package com.vivo.ad.model;

import java.util.ArrayList;

/**
 * An ad item that the user can act on: a dislike reason (with its sub-reasons) in the dislike
 * dialog, or a template ad with its detail.
 */
public class AdItem extends AdItem2 {
    private String id;
    private String title;
    private String subtitle;
    private String iconUrl;
    private ArrayList<String> tags;
    private ArrayList<AdItem> children;
    private AdDetail detail;
    private WebAdInfo webConfig;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIcon() {
        return iconUrl;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<AdItem> getChildren() {
        return children;
    }

    public AdConfig getConfig() {
        return getAdConfig();
    }

    public AdDetail getDetail() {
        return detail;
    }

    public WebAdInfo getWebConfig() {
        return webConfig;
    }

    /** Makes the detail ready before the ad is shown: the detail's material is the ad's. */
    public void prepare() {
        if (detail == null && getAdMaterial() != null) {
            detail = new AdDetail(getAdMaterial());
        }
    }
}
