// Stand-in for the video player library's constants (a relocated ExoPlayer, not part of this build).
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {

    public enum PlayerType {
        ANDROID
    }
}
