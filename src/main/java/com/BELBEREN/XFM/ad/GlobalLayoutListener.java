/*
 * Layout observer for one RewardVideoController. Android calls onGlobalLayout after each layout
 * pass of the view tree it is registered on, and the handling is native.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.ViewTreeObserver;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RewardVideoController controller;

    static {
        wnVv.classesInit0(58);
    }

    public GlobalLayoutListener(RewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public native void onGlobalLayout();
}
