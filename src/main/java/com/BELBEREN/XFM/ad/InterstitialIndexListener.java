/*
 * IndexCallback that passes an int index to a native method, with the InterstitialManager it was
 * built for in reach.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import callback.IndexCallback;

public class InterstitialIndexListener implements IndexCallback {

    public final InterstitialManager manager;

    static {
        // Class setup done by native code
        wnVv.classesInit0(36);
    }

    public InterstitialIndexListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    native public void O0O0Ooo(int index);
}
