package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;

/**
 * A view that reports a click with the point of the last touch to its AdWidgetClickListener.
 */
public class ListenerClickView extends View implements View.OnClickListener, WidgetClickSupport {
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;

    protected AdWidgetClickListener widgetClickListener;

    {
        setOnClickListener(this);
    }

    public ListenerClickView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            x = (int) event.getX();
            y = (int) event.getY();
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
