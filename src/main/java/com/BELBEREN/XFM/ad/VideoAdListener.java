/*
 * Receives the media events of a vivo ad video (cached, start, play, pause, completion and error).
 * It passes each event to native code, along with the InterstitialManager and ad config it was
 * built for.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoAdListener implements MediaListener {

    public final InterstitialManager manager;
    public final AdConfig2 adParam;

    static {
        // Class setup done by native code
        wnVv.classesInit0(202);
    }

    public VideoAdListener(InterstitialManager manager, AdConfig2 adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    native public void onVideoCached();

    @Override
    native public void onVideoCompletion();

    /**
     * The only media callback with an argument, the VivoAdError reported by the SDK.
     */
    @Override
    native public void onVideoError(VivoAdError error);

    @Override
    native public void onVideoPause();

    @Override
    native public void onVideoPlay();

    @Override
    native public void onVideoStart();
}
