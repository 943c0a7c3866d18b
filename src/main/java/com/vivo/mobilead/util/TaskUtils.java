package com.vivo.mobilead.util;

/**
 * Hands work to the SDK's worker pool (TaskExecutor).
 */
public final class TaskUtils {
    private static final TaskUtils INSTANCE = new TaskUtils();

    private TaskUtils() {
    }

    public static TaskUtils getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable task) {
        TaskExecutor.execute(task);
    }
}
