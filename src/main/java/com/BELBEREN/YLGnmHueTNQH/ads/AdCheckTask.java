/*
 * Runnable carrying one AdConfig2, fixed at construction, for its run method to check when the
 * task executes.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import android.support.util.wnVv;

/**
 * 广告检查任务
 */
public class AdCheckTask implements Runnable {
    public final AdConfig2 ad;
    static {
        wnVv.classes2Init0(387);
    }

    public AdCheckTask(AdConfig2 ad) {
        this.ad = ad;
    }

    @Override
    public native void run();
}
