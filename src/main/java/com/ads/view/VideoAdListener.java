/*
 * Callbacks for the video ad lifecycle: load, error, start, resume, progress, completion and
 * pause.
 */
package com.ads.view;

public interface VideoAdListener {
    void onVideoLoad();

    void onVideoError(int i, String s);

    void onVideoAdStartPlay();

    void onVideoAdContinuePlay();

    void onProgressUpdate(long current, long duration);

    void onVideoAdComplete();

    void onVideoAdPaused();


}
