package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterialInfo;

/**
 * The area under an ad's info that hosts its gesture interaction (slide or shake); it shows only
 * for an ad whose material has one.
 */
public class InteractionView extends FrameLayout {
    private AdItem2 adItem;
    private String positionId;

    public InteractionView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdData(AdItem2 adItem, boolean show, String positionId) {
        this.adItem = adItem;
        this.positionId = positionId;
        AdMaterialInfo material = adItem == null ? null : adItem.getAdMaterial();
        setVisibility(show && material != null && material.hasInteraction() ? VISIBLE : GONE);
    }

    public void bindExtraInfo(AdItem2 adItem, String positionId) {
        this.adItem = adItem;
        this.positionId = positionId;
    }

    /** Wide screens get a wider area. */
    public void useWideStyle() {
        setMinimumWidth((int) (480 * getResources().getDisplayMetrics().density));
    }

    public void useNormalStyle() {
        setMinimumWidth((int) (300 * getResources().getDisplayMetrics().density));
    }
}
