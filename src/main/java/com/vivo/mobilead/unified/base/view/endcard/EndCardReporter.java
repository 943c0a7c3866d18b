package com.vivo.mobilead.unified.base.view.endcard;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.EndCardConfig;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.view.interaction.AdInteractionListener;

/**
 * Hands the taps on an ad card's interactive material to the card's interaction listener.
 */
public final class EndCardReporter {

    private EndCardReporter() {
    }

    /**
     * A tap on the view is a click on the ad when the card may be clicked as a whole, else a click
     * on that view; either carries the material container's id as its area.
     */
    public static void bindInteraction(final AdInteractionListener listener, final int containerId,
                                       AdMaterialInfo material, Context context, View view,
                                       final EndCardConfig config) {
        if (listener == null || view == null || material == null || !material.hasInteraction()) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickInfo clickInfo = new ClickInfo().setView(v).setArea(containerId);
                if (config != null && config.isCardClickable()) {
                    listener.onAdClick(clickInfo);
                } else {
                    listener.onViewClick(v, clickInfo);
                }
            }
        });
    }
}
