/*
 * Holds three flags that are read through getters only. Nothing in this class assigns them, so
 * each stays false unless it is filled in from outside.
 */
package com.vivo.ad.model;

/**
 * The card shown after an ad video.
 */
public class EndCardConfig {
    private boolean enabled;
    private boolean showClose;
    private boolean cardClickable;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public boolean isCardClickable() {
        return cardClickable;
    }
}
