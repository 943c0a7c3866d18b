/*
 * Runs runnables on one shared background handler thread, which the static initializer starts once
 * so the handler is bound to its looper before any post. postWithWhat keeps only the newest
 * pending runnable for a given id. postDelayedWithPriority first sets the thread's Java priority,
 * then runs the runnable inline when called from that same thread, or posts it otherwise. cancel
 * removes runnables that are still pending.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

public class BackgroundPoster {
    private static HandlerThread thread = new NamedHandlerThread(StringDecoder2.decodeAndDecrypt(new byte[]{}, 238));
    private static Handler handler ;
    static {
        // The thread must be started before getLooper, which blocks until the looper exists.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * runnable抛到后台执行
     *
     * @param runnable
     * @param what runnable的标示，唯一
     */
    public static void postWithWhat(int what, Runnable runnable) {
        // Drops any still-pending message with the same id, so only this runnable stays queued.
        // One that is already running is not affected.
        handler.removeMessages(what);
        Message message = Message.obtain(handler, runnable);
        message.what = what;
        message.sendToTarget();
    }

    /**
     * runnable抛到后台执行
     *
     * @param runnable
     */
    public static void postWithPriority(Runnable runnable, int priority) {
        postDelayedWithPriority(runnable, 0, priority);
    }

    /**
     * runnable抛到后台执行
     *
     * @param runnable
     * @param delay
     */
    public static void postDelayedWithPriority(Runnable runnable, long delay, int priority) {
        // Java thread priority, so it must lie in 1..10 or setPriority throws. The value applies
        // to every later task on this shared thread.
        thread.setPriority(priority);
        // Compares kernel thread ids. On the background thread itself the runnable runs
        // synchronously and the delay is ignored: a delay of 500 requested from that thread runs
        // at once.
        if (thread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public interface Callback2 {
        void onResult(Object result);
    }

    public static void postBackground(Runnable runnable) {
        // Priority 5 equals Thread.NORM_PRIORITY.
        postDelayedWithPriority(runnable, 0, 5);
    }
}
