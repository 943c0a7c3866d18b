/*
 * Delivers a result found in the file cache to the load's callback: a decoded bitmap goes to
 * onBitmap, otherwise the bytes and file go to onFile.
 */
package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;

import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

/**
 * Hands a result found in the file cache to the load's callback.
 */
class ResultRunnable extends SafeRunnable {
    private final LoadRunnable load;
    private final byte[] bytes;
    private final File file;
    private final Bitmap bitmap;

    ResultRunnable(LoadRunnable load, byte[] bytes, File file, Bitmap bitmap) {
        this.load = load;
        this.bytes = bytes;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void safelyRun() {
        // With no callback there is nowhere to deliver, so the result is dropped.
        if (load.callback == null) {
            return;
        }
        if (bitmap != null) {
            load.callback.onBitmap(load.url, bitmap);
        } else {
            load.callback.onFile(load.url, bytes, file);
        }
    }
}
