package com.vivo.ad.model;

/**
 * A deep link into an installed app.
 */
public class DeepLink {
    private String url;

    public String getUrl() {
        return url;
    }
}
