package com.vivo.mobilead.unified.base.callback;

/**
 * A view that reports clicks on it to an {@link AdWidgetClickListener}.
 */
public interface WidgetClickSupport {
    void setOnADWidgetClickListener(AdWidgetClickListener listener);
}
