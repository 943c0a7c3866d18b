package com.vivo.ad.model;

/**
 * The size of the screen ads are shown on, in pixels.
 */
public class AdScreenInfo {
    private final int width;
    private final int height;

    public AdScreenInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
