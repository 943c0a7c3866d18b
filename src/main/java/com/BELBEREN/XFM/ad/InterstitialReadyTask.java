/*
 * Runnable holding an InterstitialAdListener, through which its native run method reaches that
 * listener's manager and config.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

public class InterstitialReadyTask implements Runnable {

    public final InterstitialAdListener adListener;

    static {
        // Class setup done by native code
        wnVv.classesInit0(56);
    }

    public InterstitialReadyTask(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    native public void run();
}
