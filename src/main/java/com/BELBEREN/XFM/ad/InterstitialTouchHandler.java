/*
 * TouchHandler that hands each MotionEvent to a native method, with the manager and config of its
 * InterstitialAdListener in reach.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.MotionEvent;

import ad.widget.TouchHandler;

public class InterstitialTouchHandler implements TouchHandler {

    public final InterstitialAdListener adListener;

    static {
        // Class setup done by native code
        wnVv.classesInit0(21);
    }

    public InterstitialTouchHandler(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    native public void O0O0Ooo(MotionEvent ev);
}
