package com.vivo.ad.model;

/**
 * The share of a template that counts for a slide or a click.
 */
public class ClickPercentInfo {
    private float slidePercent;
    private float areaPercent;

    public float getSlidePercent() {
        return slidePercent;
    }

    public float getAreaPercent() {
        return areaPercent;
    }

    public void scale(float ratio) {
        slidePercent *= ratio;
    }
}
