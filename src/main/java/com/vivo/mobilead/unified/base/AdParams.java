package com.vivo.mobilead.unified.base;

/**
 * The parameters a media app gives with an ad request: the source it appends to reports, whether
 * the ad may take audio focus, the width of a native express ad in dp (-1: default) and when
 * its videos play by themselves (0: once they are seen; any other value: not by themselves).
 */
public class AdParams {
    private String sourceAppend = "";
    private Boolean audioFocus;
    private int nativeExpressWidth = -1;
    private int videoPolicy;

    public String getSourceAppend() {
        return sourceAppend;
    }

    public Boolean getAudioFocus() {
        return audioFocus;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }
}
