/*
 * Holds five values that are set once in the constructor and read back through getters. Every
 * field is final and there are no setters, so a holder never changes after it is built. The
 * constructor takes extraInfo as given, so it may be null.
 */
package com.vivo.ad.model;

/**
 * Values that an ad's click URL macros are filled with.
 */
public class AdParams2 {
    private final boolean enabled;
    private final int primaryValue;
    private final int secondaryValue;
    private final int extraValue;
    private final String extraInfo;

    public AdParams2(boolean enabled, int primaryValue, int secondaryValue, int extraValue, String extraInfo) {
        this.enabled = enabled;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.extraValue = extraValue;
        this.extraInfo = extraInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPrimaryValue() {
        return primaryValue;
    }

    public int getSecondaryValue() {
        return secondaryValue;
    }

    public int getExtraValue() {
        return extraValue;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
