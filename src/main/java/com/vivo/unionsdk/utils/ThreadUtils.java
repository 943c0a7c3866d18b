/*
 * Work goes either to one unbounded cached pool of named worker threads or to a single Handler on
 * the main looper that is created on first use. runOnUiThread runs the task at once when already
 * on the main thread and posts it otherwise, while the delayed variant always posts.
 */
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's main-thread handler and its worker pool.
 */
public final class ThreadUtils {
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Names threads union-worker-1, union-worker-2 and so on, counting across the whole
            // pool.
            return new Thread(r, "union-worker-" + count.incrementAndGet());
        }
    };

    private static final ExecutorService sWorker = Executors.newCachedThreadPool(sThreadFactory);
    private static Handler sUiHandler;

    private ThreadUtils() {
    }

    private static synchronized Handler uiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously on the main thread, so the caller returns only after the task has
            // finished.
            task.run();
        } else {
            uiHandler().post(task);
        }
    }

    public static void runOnUiThread(long delayMillis, Runnable task) {
        uiHandler().postDelayed(task, delayMillis);
    }

    public static void removeFromUiThread(Runnable task) {
        uiHandler().removeCallbacks(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        sWorker.execute(task);
    }
}
