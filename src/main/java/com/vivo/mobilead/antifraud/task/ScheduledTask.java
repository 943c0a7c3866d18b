package com.vivo.mobilead.antifraud.task;

/**
 * A task of the anti-fraud part, handed to the TaskScheduler by execute().
 */
public abstract class ScheduledTask implements Runnable {
    private final boolean async;
    private final int priority;
    private final long delayMs;
    private final boolean repeat;

    public ScheduledTask(boolean async, int priority) {
        this(async, priority, false, 0L, false);
    }

    /**
     * @param delayed whether the task waits delayMs before it runs
     * @param repeat  whether the task runs again, delayMs after each run
     */
    public ScheduledTask(boolean async, int priority, boolean delayed, long delayMs, boolean repeat) {
        this.async = async;
        this.priority = priority;
        this.delayMs = delayed ? delayMs : 0L;
        this.repeat = repeat;
    }

    public void execute() {
        TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                ScheduledTask.this.run();
                if (repeat) {
                    execute();
                }
            }
        }, priority, delayMs, async);
    }
}
