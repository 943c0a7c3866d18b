/*
 * Second IndexCallback bound to an InterstitialManager, the same in shape as
 * InterstitialIndexListener; its native method receives an int index.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import callback.IndexCallback;

public class ManagerIndexListener implements IndexCallback {

    public final InterstitialManager manager;

    static {
        // Class setup done by native code
        wnVv.classesInit0(103);
    }

    public ManagerIndexListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    native public void O0O0Ooo(int index);
}
