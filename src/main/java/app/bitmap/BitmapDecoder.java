package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image for BitmapManager. A scale of -1 fits the image to the target size w x h;
 * any other scale multiplies the image size.
 */
public class BitmapDecoder {

    public Bitmap decode(String key, float scale, int w, int h, byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bmp = data != null
                ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
                : BitmapFactory.decodeFile(key, options);
        if (bmp == null) {
            return null;
        }
        int outW;
        int outH;
        if (scale == -1) {
            outW = w;
            outH = h;
        } else {
            outW = (int) (bmp.getWidth() * scale + 0.5f);
            outH = (int) (bmp.getHeight() * scale + 0.5f);
        }
        if (outW <= 0 || outH <= 0 || (outW == bmp.getWidth() && outH == bmp.getHeight())) {
            return bmp;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, outW, outH, true);
        if (scaled != bmp) {
            bmp.recycle();
        }
        return scaled;
    }
}
