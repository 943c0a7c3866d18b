/*
 * Process-wide entry point for loading images by URL. A lazily created singleton starts its own
 * HandlerThread, and LoadRunnable posts follow-up work to that thread's Handler. The static tasks
 * map, keyed by URL, tracks in-flight ImageLoadTask objects across all loads. loadImage rejects
 * empty URLs on the main executor and otherwise hands a LoadRunnable to TaskExecutor.
 */
package com.vivo.mobilead.util.imageloader;

import app.crypto.StringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainExecutor;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {

    private HandlerThread thread;
    private Handler handler;
    private static volatile ImageLoader instance;
    /**
     * Keyed by URL and static, so every caller shares it regardless of instance.
     */
    private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap();

    /**
     * Returns the raw map type, so readers such as LoadRunnable cast the values back to
     * ImageLoadTask.
     */
    public static ConcurrentHashMap getTasks() {
        return tasks;
    }

    /**
     * Double-checked locking; the volatile field lets threads that skip the lock still see a fully
     * constructed instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }

    /**
     * The thread is started before getLooper is called, because a HandlerThread only has a looper
     * once it is running.
     */
    private ImageLoader() {
        this.thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 72));
        thread.start();
        this.handler = new Handler(thread.getLooper()); // 启一个先线程去干活
    }

    public void loadImage(String url) {
        this.loadImage(url, null);
    }

    public void loadImage(final String url, final ImageLoadCallback callback) {
        // A null or empty URL produces error 40219 on the main executor; with a null callback
        // nothing is reported.
        if (TextUtils.isEmpty(url)) {
            MainExecutor.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        callback.onError(new VivoAdError(StringDecoder.decode(new byte[]{}, 66), 40219));
                    }
                }
            });
        } else {
            TaskExecutor.execute(new LoadRunnable(this, url, callback));
        }
    }
}
