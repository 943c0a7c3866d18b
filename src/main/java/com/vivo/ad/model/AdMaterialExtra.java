package com.vivo.ad.model;

/**
 * Extra sizes of an ad material.
 */
public class AdMaterialExtra {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
