package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;

/**
 * A view that reports a click with the point of the last touch to its AdWidgetClickListener.
 * {@link ListenerClickView} and {@link RawTouchView} are this view, keeping the point under the
 * names their subclasses read.
 */
public class AdActionView extends View implements View.OnClickListener, WidgetClickSupport {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;

    protected AdWidgetClickListener widgetClickListener;

    {
        setOnClickListener(this);
    }

    public AdActionView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickRawX = (int) event.getRawX();
            clickRawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
            keepTouchPoint(clickRawX, clickRawY, clickX, clickY);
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
}
