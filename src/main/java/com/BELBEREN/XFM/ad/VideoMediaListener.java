/*
 * Receives the playback events for a native ad: cached, start, play, pause, completion and error.
 * It pairs the NativeAdLoadListener in charge with the NativeAd container. All six handlers are
 * native and can use both fields.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.ads.view.NativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoMediaListener implements MediaListener {

    public final NativeAdLoadListener adListener;

    public final NativeAd container;

    static {
        wnVv.classesInit0(141);
    }

    public VideoMediaListener(NativeAdLoadListener adListener, NativeAd container) {
        this.adListener = adListener;
        this.container = container;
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
