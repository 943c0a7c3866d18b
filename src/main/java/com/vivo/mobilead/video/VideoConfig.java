package com.vivo.mobilead.video;

/**
 * Playback settings of an ad video: after how many seconds it may be skipped.
 */
public class VideoConfig {
    private int jumpTime;

    public int getJumpTime() {
        return jumpTime;
    }
}
