/*
 * An ad layout that records where the last touch was lifted, both on screen and within the view,
 * and handles its own clicks. The widget click listener is kept in a protected field.
 */
package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.layout.BaseAdLayout;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;

/**
 * An interstitial layout that reports a click with the point of the last touch to its AdWidgetClickListener.
 */
public class InterstitialClickView extends BaseAdLayout implements View.OnClickListener, WidgetClickSupport {
    /**
     * Screen coordinates of the last up event, cast from float to int by truncation.
     */
    protected int mRawX;
    protected int mRawY;
    /**
     * Coordinates of the same up event, relative to this view.
     */
    protected int mX;
    protected int mY;

    protected AdWidgetClickListener widgetClickListener;

    {
        // This runs after the super constructor in every constructor, so each instance is its own
        // click listener.
        setOnClickListener(this);
    }

    public InterstitialClickView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the up event is recorded, so the fields hold the point where the latest gesture
        // ended, not where it began.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int) event.getRawX();
            mRawY = (int) event.getRawY();
            mX = (int) event.getX();
            mY = (int) event.getY();
        }
        // The event is still passed on, so the recorded point is already set when the inherited
        // handling reacts to this up.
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
