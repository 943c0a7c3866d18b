package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;

/**
 * A rounded image that reports clicks, as {@link RoundGifImageView}; its subclasses read the touch
 * point as rawX/rawY/x/y.
 */
public class TypedClickView extends RoundGifImageView {
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;

    public TypedClickView(Context context, int radius) {
        super(context, radius);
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
}
