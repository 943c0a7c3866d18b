package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A media listener that also hears the video's progress; each event does nothing until a
 * subclass overrides it.
 */
public abstract class VideoStateListener implements MediaListener {

    /** The video has played playedMillis of its duration (ms). */
    public void onVideoProgress(long playedMillis, long duration) {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoCompletion() {
    }

    @Override
    public void onVideoError(VivoAdError error) {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoStart() {
    }
}
