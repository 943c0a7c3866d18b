package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/**
 * Scales and blurs a card's background image.
 */
public final class BlurUtils {

    /** Gets the blurred image. */
    public interface BlurCallback {
        void onBlurred(Bitmap result);

        /** There was no image to blur; a callback that does not say otherwise gets a null result. */
        default void onFailed() {
            onBlurred(null);
        }
    }

    private BlurUtils() {
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Blurs the image, first shrunk by the given factor, with a box of the given radius (a pass
     * across, then a pass down), and hands the result to the callback.
     */
    public static void blur(Bitmap bitmap, int downScale, int radius, BlurCallback callback) {
        if (bitmap == null) {
            callback.onFailed();
            return;
        }
        int factor = Math.max(1, downScale);
        Bitmap source = factor == 1 ? bitmap
                : Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
                Math.max(1, bitmap.getHeight() / factor), true);
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.min(radius, Math.max(w, h)));
        int[] across = boxPass(pixels, w, h, r, true);
        int[] down = boxPass(across, w, h, r, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(down, 0, w, 0, 0, w, h);
        callback.onBlurred(result);
    }

    private static int[] boxPass(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    count++;
                }
                int value = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count);
                out[horizontal ? line * w + i : i * w + line] = value;
            }
        }
        return out;
    }
}
