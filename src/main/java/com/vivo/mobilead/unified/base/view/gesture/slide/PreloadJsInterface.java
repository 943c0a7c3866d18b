package com.vivo.mobilead.unified.base.view.gesture.slide;

import android.webkit.JavascriptInterface;

/**
 * Tells a smart-H5 page whether it was loaded ahead of being shown (1) or not (0).
 */
public class PreloadJsInterface {
    private volatile int preloadFlag;

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    @JavascriptInterface
    public int getPreloadFlag() {
        return preloadFlag;
    }
}
