package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import app.util.ImageConfig;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads ad images, from the web or a local path, off the main thread and shows them in an
 * ImageView; a failed load leaves the view as it was. Decoded images are kept in a small cache.
 */
public final class ImageEngine {
    private static final ImageEngine INSTANCE = new ImageEngine();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /** Decoded images by format and URL, the most recently used kept. */
    private final LruCache<String, Bitmap> cache = new LruCache<>(16);

    private ImageEngine() {
    }

    public static ImageEngine getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView imageView) {
        load(url, imageView, null, null);
    }

    /**
     * Shows the placeholder, when one is given, until the image is in, decoded as the config says
     * (ARGB_8888 without one). With no view the image is only fetched into the cache.
     */
    public void load(final String url, final ImageView imageView, Drawable placeholder, final ImageConfig config) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView != null && placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url, config);
                if (bitmap != null && imageView != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private Bitmap decode(String url, ImageConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null) {
            options.inPreferredConfig = config.bitmapConfig;
        }
        String key = options.inPreferredConfig + ":" + url;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            bitmap = fetch(url, options);
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    private Bitmap fetch(String url, BitmapFactory.Options options) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url, options);
        }
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try (InputStream in = response.body().byteStream()) {
                return response.isSuccessful() ? BitmapFactory.decodeStream(in, null, options) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
