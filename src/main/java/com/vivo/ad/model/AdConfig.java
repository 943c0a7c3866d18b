package com.vivo.ad.model;

/**
 * How an ad is presented and handled: its texts (button, title, tag, body), its id modes, its
 * durations and flags, the click check of its page and the script run on the page.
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
    private int flags;
    private int clickCheckType = 1;
    private String scriptTemplate;
    private String scriptArgs;
    private boolean cookieAccess;
    private String buttonColor;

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

    public int getAdIdMode() {
        return adIdMode;
    }

    public int getSourceIdMode() {
        return sourceIdMode;
    }

    public int getFlowIdMode() {
        return flowIdMode;
    }

    /** Seconds the ad is shown. */
    public int getDuration() {
        return duration;
    }

    /** The longest it may be shown, in milliseconds. */
    public int getMaxDuration() {
        return maxDuration;
    }

    /** Bit 1: the ad may be skipped; bit 2: it shows a download button. */
    public int getFlags() {
        return flags;
    }

    public int getClickCheckType() {
        return clickCheckType;
    }

    public String getScriptTemplate() {
        return scriptTemplate;
    }

    public String getScriptArgs() {
        return scriptArgs;
    }

    public boolean isCookieAccess() {
        return cookieAccess;
    }

    /** The button's colour, as "#RRGGBB" text, or none for the default. */
    public String getButtonColor() {
        return buttonColor;
    }
}
