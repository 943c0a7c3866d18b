package com.vivo.ad.model;

/**
 * A rectangle of a template, in dp.
 */
public class AreaRect {
    private float x;
    private float y;
    private float width;
    private float height;
    private boolean areaLimited;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isAreaLimited() {
        return areaLimited;
    }

    public void scale(float ratio) {
        x *= ratio;
        y *= ratio;
        width *= ratio;
        height *= ratio;
    }

    /** Moves the rectangle by a margin of its layout. */
    public void applyMargin(float margin) {
        x += margin;
        y += margin;
    }
}
