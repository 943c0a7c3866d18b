/*
 * Receives a video's playback events: cached, start, play, pause, completion, and errors as
 * VivoAdError.
 */
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface MediaListener {
    void onVideoCached();

    void onVideoCompletion();

    void onVideoError(VivoAdError error);

    void onVideoPause();

    void onVideoPlay();

    void onVideoStart();
}
