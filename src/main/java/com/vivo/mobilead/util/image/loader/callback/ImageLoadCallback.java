/*
 * Base for image load listeners. The loader calls one of three entry points, onBitmap, onFile or
 * onError. Each forwards the same arguments to a fixed set of empty hooks, so a subclass overrides
 * only the hooks it cares about.
 */
package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

/**
 * The result of an image load, on the main thread. The loader calls onBitmap, onFile or onError;
 * each hands on to the other names its users override.
 */
public abstract class ImageLoadCallback {

    /**
     * Calls the four bitmap hooks in this order; an override of this method that skips super stops
     * all of them.
     */
    public void onBitmap(String url, Bitmap bitmap) {
        onLoaded(url, bitmap);
        onBitmapLoaded(url, bitmap);
        onLoadSuccess(url, bitmap);
        onSuccess(url, bitmap);
    }

    public void onFile(String url, byte[] data, File file) {
        onLoaded(url, data, file);
        onDataLoaded(url, data, file);
        onGifLoaded(url, data, file);
    }

    public void onError(VivoAdError error) {
        onFail(error);
        onFailed(error);
        onLoadFailed(error);
    }

    public void onLoaded(String url, Bitmap bitmap) {
    }

    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    public void onLoadSuccess(String url, Bitmap bitmap) {
    }

    public void onSuccess(String url, Bitmap bitmap) {
    }

    /**
     * Shares its name with the bitmap hook and is told apart only by its parameter types.
     */
    public void onLoaded(String url, byte[] data, File file) {
    }

    public void onDataLoaded(String url, byte[] data, File file) {
    }

    public void onGifLoaded(String url, byte[] data, File file) {
    }

    public void onFail(VivoAdError error) {
    }

    public void onFailed(VivoAdError error) {
    }

    public void onLoadFailed(VivoAdError error) {
    }
}
