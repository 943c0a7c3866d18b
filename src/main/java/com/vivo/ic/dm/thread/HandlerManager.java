/*
 * Process-wide singleton that hands out one handler thread per string key, plus a thread pool for
 * work with no key. Tasks posted under the same key run one after another on that key's thread,
 * which is created on first use. The postMessage variants first clear a pending message with the
 * same what. An IdleQuitHandler calls removeHandler back once its thread sits idle, and the next
 * post for that key builds a fresh thread. getHandler and removeHandler lock the instance, so
 * creating and removing a thread for a key never interleave.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HandlerManager {

    /**
     * With a SynchronousQueue nothing waits in a queue. Each execute goes to an idle thread or
     * starts a new one, with no practical limit.
     */
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    /**
     * Because of allowCoreThreadTimeOut, even the four core threads exit after ten idle seconds.
     */
    private static final int KEEP_ALIVE_SECONDS = 10;

    /**
     * Live handlers by key. An entry leaves only through removeHandler.
     */
    private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap<String, IdleQuitHandler>();
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // The counter belongs to the single static factory, so pool threads are numbered 1, 2, 3
        // and on across the process.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, StringDecoder.decode(new byte[]{}, 220) + threadNumber.getAndIncrement());
        }
    };
    private final ExecutorService executor;
    private static HandlerManager instance;

    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_LOW = 2;

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }
        return instance;
    }

    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 109);

    private HandlerManager() {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<Runnable>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * The check and the create must be atomic. Without the lock, two callers could each start a
     * thread for the same key and one of them would be lost from the map.
     */
    private synchronized Handler getHandler(String key) {
        IdleQuitHandler handler = handlers.get(key);
        if (handler == null) {
            String msg = StringDecoder.decode(new byte[]{}, 172) + key;
            VLog.d(StringDecoder.decode(new byte[]{}, 83), msg);
            // The key becomes the thread name, and NamedHandlerThread picks the priority.
            NamedHandlerThread handlerThread = new NamedHandlerThread(key);
            handlerThread.start();
            handler = new IdleQuitHandler(key, handlerThread.getLooper());
            handlers.put(key, handler);
        }
        return handler;
    }

    /**
     * Quitting the looper ends its thread and discards messages not yet delivered. A later post
     * for the key creates a new thread.
     */
    public synchronized void removeHandler(String key) {
        String msg = StringDecoder.decode(new byte[]{}, 127) + key;
        VLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 155), msg);
        Handler handler = handlers.remove(key);
        if (handler != null && handler.getLooper() != null) {
            handler.getLooper().quit();
        }
    }

    /**
     * Posts to the key's thread, creating it if needed.
     */
    public void post3(Runnable task, String key) {
        getHandler(key).post(task);
    }

    public void postDelayed3(Runnable task, String key, long delayMills) {
        getHandler(key).postDelayed(task, delayMills);
    }

    /**
     * Clears a pending message with the same what on this key before queueing, so only the latest
     * task for that id remains.
     */
    public void postMessage(Runnable task, String key, int what) {
        Handler handler = getHandler(key);
        handler.removeMessages(what);
        Message message = Message.obtain(handler, task);
        message.what = what;
        message.sendToTarget();
    }

    /**
     * Like postMessage, but the replacement runs after delayMills.
     */
    public void postMessageDelayed(Runnable task, String key, int what, long delayMills) {
        Handler handler = getHandler(key);
        handler.removeMessages(what);
        Message message = Message.obtain(handler, task);
        message.what = what;
        handler.sendMessageDelayed(message, delayMills);
    }

    /**
     * Runs on the shared pool, not on a keyed thread.
     */
    public void execute(Runnable r) {
        executor.execute(r);
    }

}
