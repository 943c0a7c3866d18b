/*
 * Callbacks for an in-page ad video across its life, from prepared to completion or error, plus
 * progress, clicks and buffering percent.
 */
package com.vivo.mobilead.video;

/**
 * Told how an in-page ad video plays.
 */
public interface VideoPlayListener {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int what, int extra, String value);

    void onVideoProgress(long currentTime, long total);

    void onVideoClick();

    void onVideoBufferingUpdate(int percent);
}
