/*
 * Singleton that queues runnables onto the main thread's looper.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class MainExecutor {

    private static final MainExecutor INSTANCE = new MainExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainExecutor() {
    }

    public static MainExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Even when called from the main thread, the runnable runs later, after the current message,
     * never inline.
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
