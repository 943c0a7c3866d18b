package com.vivo.mobilead.antifraud.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the anti-fraud part's tasks on a background thread, now or after a delay.
 */
public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final List<Pending> pending = new ArrayList<>();

    private static final class Pending {
        final Runnable task;
        final ScheduledFuture<?> future;

        Pending(Runnable task, ScheduledFuture<?> future) {
            this.task = task;
            this.future = future;
        }
    }

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the task after delayMs, on the scheduler's thread when async, else on the caller's
     * thread when there is no delay.
     */
    public void schedule(final Runnable task, int priority, long delayMs, boolean async) {
        if (!async && delayMs <= 0) {
            task.run();
            return;
        }
        synchronized (pending) {
            final Pending[] self = new Pending[1];
            ScheduledFuture<?> future = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (pending) {
                        pending.remove(self[0]);
                    }
                    task.run();
                }
            }, Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
            self[0] = new Pending(task, future);
            pending.add(self[0]);
        }
    }

    /**
     * Runs the delayed tasks now instead of waiting.
     */
    public static void flush() {
        List<Pending> due;
        synchronized (INSTANCE.pending) {
            due = new ArrayList<>(INSTANCE.pending);
            INSTANCE.pending.clear();
        }
        for (final Pending p : due) {
            if (p.future.cancel(false)) {
                INSTANCE.executor.execute(p.task);
            }
        }
    }
}
