/*
 * Runnable holding one BaseAdAgent and one AdParams2 source, both fixed at construction, for its
 * run method to use.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import android.support.util.wnVv;

/**
 * 广告加载任务
 */
public class AdLoadTask implements Runnable {
    public final BaseAdAgent agent;
    public final AdParams2 adSource;

    static {
        wnVv.classes2Init0(842);
    }

    public AdLoadTask(AdManager manager, BaseAdAgent agent, AdParams2 adSource) {
        this.agent = agent;
        this.adSource = adSource;
    }

    @Override
    public native void run();
}
