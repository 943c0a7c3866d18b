package com.vivo.ad.model;

/**
 * How a native card's material is shown: diluted exposure shows the card without its icon.
 */
public class MaterialInfo {
    private boolean dilutedExposure;

    public boolean isDilutedExposure() {
        return dilutedExposure;
    }
}
