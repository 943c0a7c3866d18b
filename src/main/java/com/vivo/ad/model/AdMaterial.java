package com.vivo.ad.model;

/**
 * The image material of an ad.
 */
public class AdMaterial {
    private java.util.List<String> imageUrls;
    private String title;

    public java.util.List<String> getImageUrls() {
        return imageUrls;
    }

    public String getTitle() {
        return title;
    }
}
