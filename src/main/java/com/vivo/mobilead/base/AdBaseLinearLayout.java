/*
 * A LinearLayout that records, for subclasses, the view-relative point of the last down and up
 * touches before passing each event on as usual.
 */
package com.vivo.mobilead.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A linear layout of an ad that keeps where the last touch went down and came up.
 */
public class AdBaseLinearLayout extends LinearLayout {
    protected int touchDownX;
    protected int touchDownY;
    protected int touchUpX;
    protected int touchUpY;

    public AdBaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first finger's down and up are kept, since a later finger's events come with
        // other action codes, while moves and cancels leave the values as they were.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Fractions are cut off toward zero.
            touchDownX = (int) event.getX();
            touchDownY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpX = (int) event.getX();
            touchUpY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
