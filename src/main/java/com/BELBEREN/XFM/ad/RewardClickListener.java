/*
 * A click listener that carries a RewardVideoController, an AdConfig2 and a showClose flag. These
 * three match the first three parameters of RewardVideoController.showAd. onClick is native.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

public class RewardClickListener implements View.OnClickListener {

    public final RewardVideoController controller;

    public final AdConfig2 adInfo;

    public final boolean showClose;

    static {
        wnVv.classesInit0(151);
    }

    public RewardClickListener(RewardVideoController controller, AdConfig2 adInfo, boolean showClose) {
        this.controller = controller;
        this.adInfo = adInfo;
        this.showClose = showClose;
    }

    @Override
    public native void onClick(View v);
}
