/*
 * Receives the native-ad events for one NativeVideoAdManager and AdConfig2: loaded responses,
 * no-ad errors, show, click and close. All five handlers are native. AdCallbackAdapter,
 * NativeAdRegistrar and VideoMediaListener each keep a reference to an instance, so they all act
 * for the same load.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public class NativeAdLoadListener implements NativeAdListener {

    public final NativeVideoAdManager holder;

    public final AdConfig2 adInfo;

    static {
        wnVv.classesInit0(93);
    }

    public NativeAdLoadListener(NativeVideoAdManager holder, AdConfig2 adInfo) {
        this.holder = holder;
        this.adInfo = adInfo;
    }

    @Override
    public native void onADLoaded(List<NativeResponse> responses);

    @Override
    public native void onAdClose();

    @Override
    public native void onAdShow(NativeResponse response);

    @Override
    public native void onClick(NativeResponse response);

    @Override
    public native void onNoAD(AdError error);
}
