/*
 * A touch listener tied to a RewardVideoController and one view. onTouch is native. Its return
 * value tells Android whether the event was consumed.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.MotionEvent;
import android.view.View;

public class ViewTouchListener implements View.OnTouchListener {

    public final RewardVideoController controller;

    /**
     * This view is fixed at construction, separate from the view Android passes to onTouch.
     */
    public final View view;

    static {
        wnVv.classesInit0(154);
    }

    public ViewTouchListener(RewardVideoController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
