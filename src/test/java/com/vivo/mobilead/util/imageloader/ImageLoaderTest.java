/*
 * Checks ImageLoader end to end. An empty URL reaches onFail; a URL served by a local JDK HTTP
 * server is downloaded, stored in FileCache and handed to onDataLoaded on the main looper with the
 * served bytes. Both tests wait through the await helper, which polls a one-slot box while
 * draining the main looper where the callbacks are delivered.
 */
package com.vivo.mobilead.util.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Job: the async image loader: a URL is downloaded into the file cache and the result is handed
 * to the callback on the main thread; an empty URL gives an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Polls for up to 200 rounds of 50 ms, about 10 s, and each round idles the main looper so
     * posted callbacks can run; on timeout it returns null, which the callers' asserts then
     * reject.
     */
    private static Object await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return box[0];
    }

    @Test
    public void emptyUrlGivesAnError() throws Exception {
        final Object[] box = new Object[1];
        // Only onFail is overridden; the callback's other methods keep their defaults.
        ImageLoader.getInstance().loadImage("", new ImageLoadCallback() {
            @Override
            public void onFail(VivoAdError error) {
                box[0] = error;
            }
        });
        assertNotNull(await(box));
    }

    @Test
    public void imageIsDownloadedCachedAndDeliveredOnTheMainThread() throws Exception {
        // A 4 by 4 bitmap compressed to PNG gives real image bytes for the server to send.
        Bitmap src = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets a 200 with the exact body length, followed by the body.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        });
        server.start();
        try {
            // The loader stores the download in FileCache, so the cache is initialised before
            // loading.
            FileCache.getInstance().init(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            final Object[] box = new Object[1];
            final boolean[] onMain = new boolean[1];
            ImageLoader.getInstance().loadImage(url, new ImageLoadCallback() {
                @Override
                public void onDataLoaded(String u, byte[] data, java.io.File file) {
                    // Records whether the callback runs on the main looper's thread.
                    onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    box[0] = data;
                }
            });
            // The image suffixes are hidden, so every URL counts as media: its bytes come back.
            assertArrayEquals(body, (byte[]) await(box));
            assertTrue(onMain[0]);
            // hasPrimary confirms the bytes were stored under the URL, not just returned.
            assertTrue(FileCache.getInstance().hasPrimary(url));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
