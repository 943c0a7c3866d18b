package com.vivo.mobilead.base;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A relative layout of an ad that keeps the point of the last touch.
 */
public class TouchRelativeLayout extends RelativeLayout {
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public TouchRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int) event.getRawX();
            mRawY = (int) event.getRawY();
            mX = (int) event.getX();
            mY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
