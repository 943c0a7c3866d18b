/*
 * Receives the vivo unified float icon ad callbacks and forwards each one to a native handler,
 * keeping the FloatIconAdManager and AdConfig2 it was built with. Unlike the banner and splash
 * listeners, it holds no AdHost, and its ready callback gets no view.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class FloatIconAdListener implements UnifiedVivoFloatIconAdListener {

    public final FloatIconAdManager iconAgent;
    public final AdConfig2 adParam;

    static {
        // Class setup done by native code
        wnVv.classesInit0(45);
    }

    public FloatIconAdListener(FloatIconAdManager iconAgent, AdConfig2 adParam) {
        this.iconAgent = iconAgent;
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
