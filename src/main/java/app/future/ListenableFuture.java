package app.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that also accepts listeners, each paired with the executor that runs it.
 */
public interface ListenableFuture<V> extends Future<V> {

    /**
     * 为此Future注册一个监听函数。
     *
     * @param listener 要添加的回调监听函数
     * @param executor 执行回调监听函数的线程池
     */
    void addListener(Runnable listener, Executor executor);

}
