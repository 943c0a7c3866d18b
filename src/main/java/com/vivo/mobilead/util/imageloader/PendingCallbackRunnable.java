package com.vivo.mobilead.util.imageloader;

import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Joins a load to the one already running for the same URL, or starts it again when that one
 * has ended meanwhile.
 */
class PendingCallbackRunnable extends SafeRunnable {
    private final LoadRunnable load;

    PendingCallbackRunnable(LoadRunnable load) {
        this.load = load;
    }

    @Override
    public void safelyRun() {
        ImageLoadTask task = (ImageLoadTask) ImageLoader.getTasks().get(load.url);
        if (task != null) {
            task.addCallback(load.callback);
        } else {
            load.imageLoader.loadImage(load.url, load.callback);
        }
    }
}
