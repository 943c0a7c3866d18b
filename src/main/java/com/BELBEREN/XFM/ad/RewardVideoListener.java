/*
 * Receives the playback events for one RewardVideoController and the AdConfig2 in use: cached,
 * start, play, pause, completion and error. All six handlers are native. The two final fields give
 * them the controller and config.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class RewardVideoListener implements MediaListener {

    public final RewardVideoController controller;

    public final AdConfig2 adInfo;

    static {
        wnVv.classesInit0(20);
    }

    public RewardVideoListener(RewardVideoController controller, AdConfig2 adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public native void onVideoCached();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoError(VivoAdError error);

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoStart();
}
