/*
 * Hands out Loopers from a pool of at most threadCount HandlerThreads, starting each thread on the
 * first request for its slot. Tickets from nextIndex are passed to getLooper2, which maps them
 * onto slots so successive tickets rotate round the pool.
 */
package app.frame.executor;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameDecoderExecutor {

    public static class SingletonHolder {
        public static final FrameDecoderExecutor instance = new FrameDecoderExecutor();
    }

    public static FrameDecoderExecutor getInstance() {
        return FrameDecoderExecutor.SingletonHolder.instance;
    }

    /**
     * 线程数量
     */
    public static int threadCount = 4;
    public ArrayList<HandlerThread> threads = new ArrayList<>();
    public AtomicInteger counter = new AtomicInteger(0);

    /**
     * 获取下一个序号
     */
    public int nextIndex() {
        return counter.getAndIncrement();
    }

    /**
     * 获得id对应的线程
     *
     * @param tid 线程id
     */
    public synchronized Looper getLooper2(int tid) {
        // Example: with threadCount 4, tid 9 gives slot 1, shared with tids 1 and 5.
        int id = tid % threadCount; // 对于线程池里的线程，循环使用

        if (id >= threads.size() || threads.get(id) == null) {
            // 创建新的线程
            HandlerThread thread = new HandlerThread("FrameDecoderExecutor-" + id);
            thread.start();
            // Null padding keeps set(id) in range when a higher slot is filled before a lower one.
            while (threads.size() <= id) {
                threads.add(null);
            }
            threads.set(id, thread);
            // getLooper waits for the new thread to prepare its Looper; it returns null only if
            // the thread is not alive.
            Looper looper = thread.getLooper();
            return null == looper ? Looper.getMainLooper() : looper;
        } else {
            if (threads.get(id) != null) {
                Looper looper = threads.get(id).getLooper();
                return null == looper ? Looper.getMainLooper() : looper;
            } else {
                return Looper.getMainLooper();
            }
        }
    }

}
