/*
 * Receives the vivo unified splash ad events (click, failure, ready with the splash view, show,
 * skip and time-over) and sends each one to a native handler. It carries the SplashAgent, the ad
 * config, the posId and the host listener. SplashLoadTask holds the same four values, so a load
 * and its callbacks can refer to one request.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAdListener implements UnifiedVivoSplashAdListener {

    public final SplashAgent splashAgent;
    public final AdConfig2 adParam;
    /**
     * Kept beside the config, so handlers know which posId an event came from.
     */
    public final String posId;
    public final AdHost listener;

    static {
        // Class setup done by native code
        wnVv.classesInit0(144);
    }

    public SplashAdListener(SplashAgent splashAgent, AdConfig2 adParam, String posId, AdHost listener) {
        this.splashAgent = splashAgent;
        this.adParam = adParam;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    native public void onAdClick();

    @Override
    native public void onAdFailed(VivoAdError error);

    /**
     * The only splash callback that carries a view; the SDK passes the loaded splash view as
     * child.
     */
    @Override
    native public void onAdReady(View child);

    @Override
    native public void onAdShow();

    @Override
    native public void onAdSkip();

    @Override
    native public void onAdTimeOver();
}
