package com.vivo.mobilead.video;

/**
 * Told how playback of an ad's media goes.
 */
public interface MediaCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int code, int extra, String msg);

    void onProgress(long position, long duration);
}
