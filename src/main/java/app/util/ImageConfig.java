package app.util;

import android.graphics.Bitmap;

/**
 * How an image is decoded: the pixel format its bitmap is made in.
 */
public final class ImageConfig {
    public final Bitmap.Config bitmapConfig;

    private ImageConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    /** The config named by a Bitmap.Config name such as "RGB_565"; any other text gives ARGB_8888. */
    public static ImageConfig fromString(String name) {
        for (Bitmap.Config config : Bitmap.Config.values()) {
            if (config.name().equals(name)) {
                return new ImageConfig(config);
            }
        }
        return new ImageConfig(Bitmap.Config.ARGB_8888);
    }
}
