package image;

import android.graphics.Bitmap;

/**
 * Loads ad images by URL; the result comes back through ImageCallback.
 */
public class ImageLoader {

    /**
     * Told that an image failed to load (url, error) or has loaded (url, bitmap).
     */
    public interface ImageCallback {
        void O0O0Ooo(String url, String error);

        void OooooOO(String url, Bitmap bitmap);
    }
}
