/*
 * Runnable capturing an AdController, one AdConfig2 and a placement string at construction, so a
 * later run has exactly those three values.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import android.support.util.wnVv;

/**
 * 广告打开任务
 */
public class AdOpenTask implements Runnable {
    public final AdConfig2 ad;
    public final String placement;
    public final AdController manager;

    static {
        wnVv.classes2Init0(706);
    }

    public AdOpenTask(AdController mgr, AdConfig2 ad, String placement) {
        this.manager = mgr;
        this.ad = ad;
        this.placement = placement;
    }

    @Override
    public native void run();
}
