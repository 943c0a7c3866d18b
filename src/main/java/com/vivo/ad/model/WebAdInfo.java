package com.vivo.ad.model;

/**
 * A web page of an ad: its URL and the ad data handed to the page.
 */
public class WebAdInfo {
    private String url;
    private String adData;

    public String getUrl() {
        return url;
    }

    public String getAdData() {
        return adData;
    }
}
