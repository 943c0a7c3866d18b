package com.vivo.ad.model;

/**
 * How an ad is presented: its button, title, tag and body texts.
 */
public class AdConfig {
    private String buttonText;
    private String title;
    private String tagText;
    private String text;
    private int adIdMode;
    private int sourceIdMode;
    private int flowIdMode;
    private int duration;
    private int maxDuration;

    public String getButtonText() {
        return buttonText;
    }

    public String getTitle() {
        return title;
    }

    public String getTagText() {
        return tagText;
    }

    public String getText() {
        return text;
    }

    /** 0 keeps the server's ad id; otherwise the SDK makes its own. */
    public int getAdIdMode() {
        return adIdMode;
    }

    /** 0 keeps the server's source id; otherwise the SDK makes its own ad id. */
    public int getSourceIdMode() {
        return sourceIdMode;
    }

    /** 1 gives an ad without an id a new one. */
    public int getFlowIdMode() {
        return flowIdMode;
    }

    /** How long the ad's media plays, in seconds. */
    public int getDuration() {
        return duration;
    }

    /** The longest the ad's media may play, in milliseconds. */
    public int getMaxDuration() {
        return maxDuration;
    }
}
