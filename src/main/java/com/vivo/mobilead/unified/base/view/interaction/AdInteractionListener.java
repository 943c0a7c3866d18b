package com.vivo.mobilead.unified.base.view.interaction;

import android.view.View;

import com.vivo.mobilead.model.ClickInfo;

/**
 * Told of clicks on an ad video's controls: on one of its views, or on the ad.
 */
public interface AdInteractionListener {
    void onViewClick(View view, ClickInfo clickInfo);

    void onAdClick(ClickInfo clickInfo);
}
