/*
 * Runs and schedules Runnables on the main looper through a single Handler, created on first use
 * and shared by every method.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

public class MainThreadHandler {

    public final static Looper mainLooper = Looper.getMainLooper();
    public static Handler handler;

    public static Handler getHandler() {
        if (null == handler) {
            handler = new Handler(mainLooper);
        }

        return handler;
    }

    public static final boolean postDelayed2(Runnable runnable, long delayMillis) {
       return getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * On the main thread the runnable runs inline. Otherwise it jumps ahead of messages already
     * queued.
     */
    public static final boolean runOrPostAtFront(Runnable runnable) {
        if (Thread.currentThread() == mainLooper.getThread()){
            runnable.run();
            return true;
        } else {
            return getHandler().postAtFrontOfQueue(runnable);
        }
    }

    /**
     * Returns false for a null runnable. Otherwise it behaves like runOrPostAtFront but posts to
     * the back of the queue.
     */
    public static boolean runIfMainThread(Runnable runnable){
        if(runnable == null){
            return false;
        }
        if(Thread.currentThread() == mainLooper.getThread()){
            runnable.run();
            return true;
        }else{
            return post2(runnable);
        }
    }

    public static final void cancelRunnable(Runnable runnable) {
        if (null == runnable) {
            return;
        }

        getHandler().removeCallbacks(runnable);
    }

    /**
     * Looper.myQueue() must be called on the looper's own thread, so registration is itself
     * posted. The idle handler returns false so it runs once and is removed, and any throwable
     * from the runnable is swallowed.
     */
    public static final boolean postWhenIdle(final Runnable runnable) {
        return getHandler().post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        try {
                            runnable.run();
                        } catch (Throwable th) {}
                        return false;
                    }
                });
            }
        });
    }

    /**
     * With a null cookie, Handler removes every pending callback and message.
     */
    public static final void cancelAll(Object cookie) {
        getHandler().removeCallbacksAndMessages(cookie);
    }

    public static final boolean post2(Runnable runnable) {
        return getHandler().post(runnable);
    }

}
