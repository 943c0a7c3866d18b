/*
 * View.OnTouchListener tied to one InterstitialManager and one View. Its native onTouch returns a
 * boolean, and by Android's contract true consumes the event so that later handling does not see
 * it.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.MotionEvent;
import android.view.View;

public class InterstitialTouchListener implements View.OnTouchListener {

    public final InterstitialManager manager;
    public final View view;

    static {
        // Class setup done by native code
        wnVv.classesInit0(153);
    }

    public InterstitialTouchListener(InterstitialManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    native public boolean onTouch(View view, MotionEvent event);
}
