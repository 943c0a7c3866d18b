package com.vivo.mobilead.unified.base.view.gesture.slide;

/**
 * Told what an ad's web page does.
 */
public interface WebCallback {
    /** Once a second while an interactive page runs. */
    void onTick();

    /** The page asked for the app; result is the download result, and whether it was installed. */
    void onInteractDownload(int result, boolean installed, int clickConfig);

    void onPageFinished(String url);

    void onError();
}
