// Stand-in for the Lottie animation library's composition class, relocated into the ad SDK's package
// (the library is not part of this build); only the frame range is used.
package com.vivo.mobilead.lottie;

public class LottieComposition {
    private final float startFrame;
    private final float endFrame;

    public LottieComposition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
