/*
 * Runnable that captures a SplashAgent with a posId, an AdConfig2 and an AdHost, so its native run
 * method can use them when executed. The agent's own loadSplash takes these same three arguments.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;

public class SplashLoadTask implements Runnable {

    public final SplashAgent splashAgent;
    public final String posId;
    public final AdConfig2 adParam;
    public final AdHost listener;

    static {
        // Class setup done by native code
        wnVv.classesInit0(150);
    }

    public SplashLoadTask(SplashAgent splashAgent, String posId, AdConfig2 adParam, AdHost listener) {
        this.splashAgent = splashAgent;
        this.posId = posId;
        this.adParam = adParam;
        this.listener = listener;
    }

    @Override
    native public void run();
}
