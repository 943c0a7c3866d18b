package com.vivo.ad.view;

import android.content.Context;

/**
 * An {@link AdActionView} whose subclasses read the point of the last touch as rawX/rawY/x/y.
 */
public class ListenerClickView extends AdActionView {
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;

    public ListenerClickView(Context context) {
        super(context);
    }

    @Override
    protected void keepTouchPoint(int rawX, int rawY, int x, int y) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.x = x;
        this.y = y;
    }
}
