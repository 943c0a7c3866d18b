/*
 * Receives the vivo unified interstitial ad events and passes each one to a native handler, with
 * the InterstitialManager and AdConfig2 fixed at construction. InterstitialReadyTask and
 * InterstitialTouchHandler each take one of these listeners, so ready and touch handling reach the
 * same manager and config.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialAdListener implements UnifiedVivoInterstitialAdListener {

    public final InterstitialManager manager;
    public final AdConfig2 adParam;

    static {
        // Class setup done by native code
        wnVv.classesInit0(197);
    }

    public InterstitialAdListener(InterstitialManager manager, AdConfig2 adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    native public void onAdClick();

    @Override
    native public void onAdClose();

    @Override
    native public void onAdFailed(VivoAdError error);

    @Override
    native public void onAdReady();

    @Override
    native public void onAdShow();
}
