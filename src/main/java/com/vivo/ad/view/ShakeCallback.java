/*
 * Sits between ShakeManager and the ad's ClickHandler. Each shake the manager reports goes on to
 * onSlideClick as a SHAKE click, but only while the callback is not paused and the ad view is on
 * screen; otherwise the shake is dropped.
 */
package com.vivo.ad.view;

import android.content.Context;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.ClickModel;
import com.vivo.mobilead.unified.base.view.click.ClickHandler;
import com.vivo.mobilead.unified.base.widget.view.AdTemplateView;

/**
 * Turns a shake of a shown, unpaused template ad into a click for its click handler.
 */
public class ShakeCallback {
    private final AdMaterialInfo materialInfo;
    private final ShakeManager shakeManager;
    private final AnimatedAdView adView;
    private final ClickHandler clickHandler;
    private final AdTemplateView templateView;
    private boolean paused;

    public ShakeCallback(Context context, AdMaterialInfo materialInfo, ShakeManager shakeManager,
                         AnimatedAdView adView, ClickHandler clickHandler, AdTemplateView templateView,
                         boolean paused) {
        this.materialInfo = materialInfo;
        this.shakeManager = shakeManager;
        this.adView = adView;
        this.clickHandler = clickHandler;
        this.templateView = templateView;
        this.paused = paused;
    }

    /**
     * Can be toggled while the ad runs; while paused, every shake is dropped until this is set
     * back to false.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * ShakeManager calls this once for each sensor reading above its threshold, so one shake can
     * arrive as several calls, and each call that passes these checks sends its own click.
     */
    void onShake() {
        if (paused || clickHandler == null || adView == null || !adView.isShown()) {
            return;
        }
        // The click carries the material's type and the template's click area, so the handler can
        // tell a shake from a touch on a given area.
        ClickInfo clickInfo = new ClickInfo().setClickType(ClickModel.Type.SHAKE)
                .setMaterialType(materialInfo.getType())
                .setClickArea(templateView.getClickArea())
                .setView(adView);
        clickHandler.onSlideClick(adView, clickInfo);
    }
}
