package com.vivo.ad.model;

/**
 * The video of an ad.
 */
public class VideoInfo {
    private String url;
    private int type;
    private String color;

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    /** A video can be played when it has a URL. */
    public boolean isValid() {
        return url != null && url.length() > 0;
    }
}
