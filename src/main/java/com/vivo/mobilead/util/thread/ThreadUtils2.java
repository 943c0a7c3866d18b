/*
 * Small thread helper: background work goes to one cached pool that adds threads as needed, and
 * main-thread work goes to one Handler on the main looper. execute and runInBackground do the same
 * thing, as do runOnUiThread and runOnMainThread.
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared background pool.
 */
public final class ThreadUtils2 {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadUtils2() {
    }

    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; on any other thread
        // it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postTimeout(Runnable runnable, long timeoutMillis) {
        // Removing first drops any earlier pending post of the same runnable, so only the newest
        // deadline fires.
        MAIN_HANDLER.removeCallbacks(runnable);
        MAIN_HANDLER.postDelayed(runnable, timeoutMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
