package app.bitmap;

import android.graphics.Bitmap;

/**
 * Receives a bitmap that BitmapManager.loadInto loads in the background; the caller of loadInto
 * hands it in.
 */
public interface PopWindowHelper {
    void onBitmapLoaded(String key, Bitmap bitmap, boolean isFinal);
}
