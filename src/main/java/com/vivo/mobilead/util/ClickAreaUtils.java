package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * Makes part of a card a click area of the ad: a click on it goes to the card's listener.
 */
public final class ClickAreaUtils {

    private ClickAreaUtils() {
    }

    /** Attaches the area and gives the new count of attached areas. */
    public static int attach(Context context, ViewGroup area, final AdItem2 ad, int attached,
                             final AdWidgetClickListener listener) {
        if (area == null || listener == null) {
            return attached;
        }
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view, new ClickInfo().setClickArea(attached + 1).setView(view));
            }
        });
        return attached + 1;
    }
}
