package com.vivo.ad.view;

import android.content.Context;

/**
 * An {@link AdActionView} whose subclasses read the point of the last touch as mRawX/mRawY/mX/mY.
 */
public class RawTouchView extends AdActionView {
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public RawTouchView(Context context) {
        super(context);
    }

    @Override
    protected void keepTouchPoint(int rawX, int rawY, int x, int y) {
        mRawX = rawX;
        mRawY = rawY;
        mX = x;
        mY = y;
    }
}
