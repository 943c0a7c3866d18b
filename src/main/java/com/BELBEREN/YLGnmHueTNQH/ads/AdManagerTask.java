/*
 * Runnable binding an AdManager to one AdConfig2, both final and set at construction, for its run
 * method when executed.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import android.support.util.wnVv;

public class AdManagerTask implements Runnable {


    public final AdConfig2 ad;
    public final AdManager controller;

    static {
        wnVv.classes2Init0(186);
    }

    public AdManagerTask(AdManager controller, AdConfig2 ad) {
        this.controller = controller;
        this.ad = ad;
    }

    @Override
    public native void run();
}
