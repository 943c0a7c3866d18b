package com.vivo.mobilead.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A relative layout that keeps the point of the last touch on it, for the click it becomes.
 */
public class ClickPositionLayout extends RelativeLayout {
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public ClickPositionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
