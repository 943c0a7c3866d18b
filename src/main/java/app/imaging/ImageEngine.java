package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads ad images, from the web or a local path, off the main thread and shows them in an
 * ImageView; a failed load leaves the view as it was.
 */
public final class ImageEngine {
    private static final ImageEngine INSTANCE = new ImageEngine();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    private ImageEngine() {
    }

    public static ImageEngine getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                if (bitmap != null) {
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

    private Bitmap decode(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        }
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try (InputStream in = response.body().byteStream()) {
                return response.isSuccessful() ? BitmapFactory.decodeStream(in) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
