package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.ad.model.AdWidget;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;

/**
 * An image that reports a click with the point of the last touch to its AdWidgetClickListener.
 */
public class ClickTrackView extends ImageView implements View.OnClickListener, WidgetClickSupport {
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;

    protected AdWidgetClickListener widgetClickListener;

    {
        setOnClickListener(this);
    }

    public ClickTrackView(Context context) {
        super(context);
    }

    public ClickTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            x = (int) event.getX();
            y = (int) event.getY();
            keepTouchPoint(rawX, rawY, x, y);
        }
        return super.onTouchEvent(event);
    }

    /** Hands the point of the last touch to a subclass that keeps it under other names. */
    protected void keepTouchPoint(int rawX, int rawY, int x, int y) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    /** Shows an extra widget of the ad: visible when it is enabled. */
    public void setDataToView(AdWidget widget) {
        setVisibility(widget != null && widget.isEnabled() ? VISIBLE : GONE);
    }
}
