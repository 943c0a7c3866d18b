/*
 * Runnable pairing an InterstitialManager with one AdConfig2, so the native run method works on
 * that config whenever the task is executed.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

public class InterstitialLoadTask implements Runnable {

    public final InterstitialManager manager;
    public final AdConfig2 adParam;

    static {
        // Class setup done by native code
        wnVv.classesInit0(125);
    }

    public InterstitialLoadTask(InterstitialManager manager, AdConfig2 adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    native public void run();
}
