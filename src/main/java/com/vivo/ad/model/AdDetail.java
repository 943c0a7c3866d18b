package com.vivo.ad.model;

/**
 * The detail of a template ad: its material.
 */
public class AdDetail {
    private final AdMaterialInfo material;

    public AdDetail(AdMaterialInfo material) {
        this.material = material;
    }

    public AdMaterialInfo getMaterial() {
        return material;
    }
}
