package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.ClickInfo;

/**
 * Receives a click on an ad widget. The widgets call it under three names; each hands on to the
 * one an implementation overrides.
 */
public interface AdWidgetClickListener {
    default void onClick(View view, ClickInfo clickInfo) {
        onWidgetClick(view, clickInfo);
    }

    default void onWidgetClick(View view, ClickInfo clickInfo) {
        onClick(view, clickInfo);
    }

    default void onAdWidgetClick(View view, ClickInfo clickInfo) {
        onWidgetClick(view, clickInfo);
    }
}
