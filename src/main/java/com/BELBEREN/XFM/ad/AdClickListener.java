package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

/**
 * A click handler bound to one NativeAdManager and one AdConfig2. Both are final, so each pairing
 * needs its own listener instance. onClick is native.
 */
public class AdClickListener implements View.OnClickListener {

    public final NativeAdManager controller;

    public final AdConfig2 adInfo;

    static {
        wnVv.classesInit0(163);
    }

    public AdClickListener(NativeAdManager controller, AdConfig2 adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public native void onClick(View v);
}
