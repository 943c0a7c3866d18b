/*
 * A touch listener tied to a NativeAdManager and a RelativeLayout. onTouch is native. Under
 * Android's contract, a true result marks the event as consumed, so the view's own handling of it
 * is skipped.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class LayoutTouchListener implements View.OnTouchListener {

    public final NativeAdManager controller;

    public final RelativeLayout layout;

    static {
        wnVv.classesInit0(183);
    }

    public LayoutTouchListener(NativeAdManager controller, RelativeLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
