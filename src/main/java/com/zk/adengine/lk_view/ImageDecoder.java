package com.zk.adengine.lk_view;

import android.graphics.Bitmap;

import java.util.HashMap;

import bitmap.BitmapSource;

/**
 * Image loading for scene elements: files of the scene through its context, and reusable
 * off-screen buffers.
 */
public class ImageDecoder {
    public static final BufferPool bufferPool = new BufferPool();

    public static BitmapSource load(String path, AdBaseView owner, int level) throws Exception {
        return owner.adContext.loadBitmapSource(path, owner, level);
    }

    /**
     * Hands out one off-screen bitmap per size and config, shared by whoever asks for the same.
     */
    public static class BufferPool {
        public final HashMap<String, BitmapSource> buffers = new HashMap<>();

        public synchronized BitmapSource obtain(int width, int height, Bitmap.Config config) {
            width = Math.max(1, width);
            height = Math.max(1, height);
            String key = width + "x" + height + "_" + config;
            BitmapSource buffer = buffers.get(key);
            if (buffer == null || buffer.getBitmap().isRecycled()) {
                buffer = new BitmapSource(Bitmap.createBitmap(width, height, config));
                buffers.put(key, buffer);
            }
            return buffer;
        }
    }
}
