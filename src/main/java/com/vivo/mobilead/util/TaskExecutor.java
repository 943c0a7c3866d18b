/*
 * A shared pool of four worker threads for the SDK's background work.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The ad SDK's worker pool.
 */
public final class TaskExecutor {

    /**
     * With all four threads busy, further tasks wait in the pool's unbounded queue instead of
     * being rejected.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}
