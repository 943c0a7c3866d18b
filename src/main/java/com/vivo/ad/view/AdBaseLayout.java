/*
 * Linear layout that is its own click listener and records where the last touch was released, both
 * on screen and inside the view. Its onClick does nothing. A subclass can override onClick to read
 * the stored point and widgetClickListener.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;

/**
 * A linear layout of an ad that reports a click with the point of the last touch to its
 * AdWidgetClickListener.
 */
public class AdBaseLayout extends LinearLayout implements View.OnClickListener, WidgetClickSupport {
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;

    protected AdWidgetClickListener widgetClickListener;

    public AdBaseLayout(Context context) {
        super(context);
        // Registering itself as the click listener makes the layout clickable, so the super call
        // in onTouchEvent turns a release into onClick.
        setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is recorded. It is stored before the super call, so the point is
        // already set when the click is handled.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }
}
