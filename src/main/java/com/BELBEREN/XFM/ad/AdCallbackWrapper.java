package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.DoneCallback;

/**
 * Implements DoneCallback for one NativeExpressAdListener, which is stored in the final field
 * adHolder. The callback O0O0Ooo is native and works with that holder.
 */
public class AdCallbackWrapper implements DoneCallback {

    public final NativeExpressAdListener adHolder;

    static {
        wnVv.classesInit0(69);
    }

    public AdCallbackWrapper(NativeExpressAdListener adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public native void O0O0Ooo();
}
