package app.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One cached bitmap of BitmapManager, keyed by file path and scale, with the callbacks waiting for
 * it.
 */
public class BitmapRequest {
    public final String key;
    public final float scale;
    public Bitmap bitmap;
    public int width;
    public int height;
    public ArrayList<PopWindowHelper> callbacks = new ArrayList<>();

    public BitmapRequest(String key, float scale) {
        this.key = key;
        this.scale = scale;
    }

    public synchronized Bitmap bitmap() {
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap = null;
        }
        return bitmap;
    }

    public synchronized void setBitmap(Bitmap bmp) {
        bitmap = bmp;
        if (bmp != null) {
            width = bmp.getWidth();
            height = bmp.getHeight();
        }
    }

    public synchronized void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized int getHeight() {
        return height;
    }

    // true once the size has been read from the file (or taken from a decoded bitmap)
    public synchronized boolean isFileBased() {
        return width > 0 && height > 0;
    }

    public synchronized void addCallback(PopWindowHelper helper) {
        if (!callbacks.contains(helper)) {
            callbacks.add(helper);
        }
        Bitmap bmp = bitmap();
        if (bmp != null) {
            helper.onBitmapLoaded(key, bmp, true);
        }
    }

    public synchronized int getRefCount() {
        return callbacks.size();
    }

    // Hands the current bitmap to every waiting callback.
    public void mark(boolean isFinal) {
        ArrayList<PopWindowHelper> list;
        Bitmap bmp;
        synchronized (this) {
            list = new ArrayList<>(callbacks);
            bmp = bitmap();
        }
        for (PopWindowHelper helper : list) {
            helper.onBitmapLoaded(key, bmp, isFinal);
        }
    }

    // Drops the bitmap so that the next request decodes it again.
    public synchronized void reset() {
        bitmap = null;
    }
}
