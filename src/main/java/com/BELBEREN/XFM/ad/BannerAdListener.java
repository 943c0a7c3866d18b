/*
 * Receives the vivo unified banner ad events (click, close, failure, ready with a view, and show)
 * and routes each one to a native handler. The banner manager, the ad config and the host listener
 * are final and fixed at construction, so every event an instance gets sees the same three
 * objects.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAdListener implements UnifiedVivoBannerAdListener {

    public final BannerAdManager bannerAgent;
    public final AdConfig2 adParam;
    public final AdHost listener;

    static {
        // Class setup done by native code
        wnVv.classesInit0(79);
    }

    public BannerAdListener(BannerAdManager bannerAgent, AdConfig2 adParam, AdHost listener) {
        this.bannerAgent = bannerAgent;
        this.adParam = adParam;
        this.listener = listener;
    }

    @Override
    native public void onAdClick();

    @Override
    native public void onAdClose();

    @Override
    native public void onAdFailed(VivoAdError error);

    /**
     * The SDK passes the loaded banner view here as child; it is the only callback in this
     * listener that carries a view.
     */
    @Override
    native public void onAdReady(View child);

    @Override
    native public void onAdShow();
}
