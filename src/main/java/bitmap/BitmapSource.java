package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.FileNotFoundException;

import app.bitmap.BitmapManager;
import app.bitmap.PopWindowHelper;

/**
 * An image of a scene: either one bitmap held here, or a file that a BitmapManager loads and may
 * drop and load again. The owner view is redrawn when the manager delivers the bitmap.
 */
public class BitmapSource {
    public Bitmap bitmap;
    public BitmapManager manager;
    public String key;
    public float scale;
    public int level;
    public int width;
    public int height;

    public BitmapSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public BitmapSource(BitmapManager manager, String key, float scale, int level) {
        this.manager = manager;
        this.key = key;
        this.scale = scale;
        this.level = level;
        BitmapFactory.Options bounds = manager.readBounds(key);
        this.width = (int) (bounds.outWidth * scale + 0.5f);
        this.height = (int) (bounds.outHeight * scale + 0.5f);
    }

    // Decodes the file now, scaled; throws when it is not an image.
    public static BitmapSource fromFile(String path, float scale) throws FileNotFoundException {
        Bitmap decoded = BitmapFactory.decodeFile(path);
        if (decoded == null) {
            throw new FileNotFoundException(path);
        }
        if (scale != 1) {
            decoded = Bitmap.createScaledBitmap(decoded, Math.max(1, (int) (decoded.getWidth() * scale + 0.5f)),
                    Math.max(1, (int) (decoded.getHeight() * scale + 0.5f)), true);
        }
        return new BitmapSource(decoded);
    }

    public Bitmap getBitmap() {
        if (manager != null) {
            return manager.getBitmap(key, scale, level);
        }
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setOwner(final View view) {
        if (manager == null || view == null) {
            return;
        }
        manager.loadInto(key, scale, new PopWindowHelper() {
            @Override
            public void onBitmapLoaded(String loadedKey, Bitmap loaded, boolean isFinal) {
                view.postInvalidate();
            }
        });
    }
}
