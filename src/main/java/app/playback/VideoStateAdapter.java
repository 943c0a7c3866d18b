/*
 * Gives an empty body to every PlaybackListener callback, so a subclass overrides only the steps
 * it needs and the rest are ignored. None of these methods keeps state or calls another.
 */
package app.playback;

import player.PlaybackListener;

/**
 * A PlaybackListener that does nothing on each step until a subclass overrides it.
 */
public class VideoStateAdapter implements PlaybackListener {
    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoBuffering() {
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoStop() {
    }

    /**
     * errorCode and exception are dropped unless a subclass overrides this.
     */
    @Override
    public void onVideoError(int errorCode, Exception exception) {
    }
}
