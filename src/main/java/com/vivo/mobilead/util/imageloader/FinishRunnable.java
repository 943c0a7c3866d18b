package com.vivo.mobilead.util.imageloader;

import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Forgets the load of a URL once it has ended.
 */
class FinishRunnable extends SafeRunnable {
    private final LoadRunnable load;

    FinishRunnable(LoadRunnable load) {
        this.load = load;
    }

    @Override
    public void safelyRun() {
        ImageLoader.getTasks().remove(load.url);
    }
}
