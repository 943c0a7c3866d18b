package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

/**
 * A Runnable that pairs a NativeVideoAdManager with the AdConfig2 it should use. Both are final,
 * so a later run always sees the values given at construction. run is native.
 */
public class AdShowRunnable implements Runnable {

    public final NativeVideoAdManager dataHolder;

    public final AdConfig2 adInfo;

    static {
        wnVv.classesInit0(189);
    }

    public AdShowRunnable(NativeVideoAdManager dataHolder, AdConfig2 adInfo) {
        this.dataHolder = dataHolder;
        this.adInfo = adInfo;
    }

    @Override
    public native void run();
}
