package app.progress;

import app.model.AdItem;

/**
 * Tracks the playback progress of one video ad for its ProgressCallback.
 */
public class PopWindowHelper {
    public final AdItem adItem;
    public ProgressCallback callback;

    public PopWindowHelper(AdItem adItem) {
        this.adItem = adItem;
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }
}
