package com.vivo.mobilead.unified.base.view.click;

import android.view.View;

import com.vivo.mobilead.model.ClickInfo;

/**
 * Told of a slide or shake that counts as a click on a template ad.
 */
public interface ClickHandler {
    void onSlideClick(View view, ClickInfo clickInfo);
}
