package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.DoneCallback;

/**
 * Implements DoneCallback for one NativeAdLoadListener, which is stored at construction. Its
 * single callback O0O0Ooo is native and can reach that listener.
 */
public class AdCallbackAdapter implements DoneCallback {

    public final NativeAdLoadListener listener;

    static {
        wnVv.classesInit0(22);
    }

    public AdCallbackAdapter(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public native void O0O0Ooo();
}
