package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.view.video.VideoEndCardView;
import com.vivo.mobilead.util.ViewUtils;

/**
 * When the native ads' videos play: with policy 0 a video plays once a quarter of it is seen
 * (until then it waits as the pending video); with any other policy none plays by itself.
 */
public class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();
    private static final int VISIBLE_PERCENT = 25;

    private int videoPolicy;
    private VideoEndCardView pendingVideo;

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setVideoPolicy(int videoPolicy) {
        this.videoPolicy = videoPolicy;
    }

    public synchronized void pause(VideoEndCardView view) {
        if (pendingVideo == view) {
            pendingVideo = null;
        }
        view.pauseVideo();
    }

    public synchronized void resume(VideoEndCardView view) {
        if (videoPolicy != 0) {
            return;
        }
        if (ViewUtils.isVisibleByPercent(view, VISIBLE_PERCENT)) {
            view.resumeVideo();
        } else {
            pendingVideo = view;
        }
    }

    public synchronized boolean hasPendingVideo() {
        return pendingVideo != null;
    }

    public synchronized void playPendingVideo() {
        VideoEndCardView view = pendingVideo;
        pendingVideo = null;
        if (view != null && videoPolicy == 0) {
            view.resumeVideo();
        }
    }
}
