/*
 * Implements LayoutAdRegister for one NativeAdLoadListener and one NativeAd container. registerAd
 * is native and receives the layout info, a list of views and FrameLayout parameters.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.view.AdLayoutInfo;
import com.ads.view.LayoutAdRegister;
import com.ads.view.NativeAd;

import java.util.List;

public class NativeAdRegistrar implements LayoutAdRegister {

    public final NativeAdLoadListener adListener;

    /**
     * A final field, so every registerAd call on this instance targets the same container.
     */
    public final NativeAd container;

    static {
        wnVv.classesInit0(54);
    }

    public NativeAdRegistrar(NativeAdLoadListener adListener, NativeAd container) {
        this.adListener = adListener;
        this.container = container;
    }

    @Override
    public native void registerAd(AdLayoutInfo info, List<View> views, FrameLayout.LayoutParams params);
}
