/*
 * Subclasses supply getIdentifier. getIdentifierWithTimeout runs it on a shared cached pool and
 * waits at most the given time, so a slow or stuck vendor source cannot hold the caller longer
 * than that.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A source of the device's vendor identifier.
 */
public abstract class IdProvider {

    /**
     * The threads are daemons, so a stuck lookup does not keep the process alive. The cached pool
     * adds a thread whenever none is idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "IdProvider");
            t.setDaemon(true);
            return t;
        }
    });

    public abstract String getIdentifier();

    /**
     * The identifier, or "" when the source does not answer within the time given.
     */
    public String getIdentifierWithTimeout(long timeoutMs) {
        Future<String> future = EXECUTOR.submit(new Callable<String>() {
            @Override
            public String call() {
                return getIdentifier();
            }
        });
        try {
            String id = future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            // On timeout, interruption or an exception from the source, the task is cancelled with
            // an interrupt and "" is returned, the same as for a null result.
            future.cancel(true);
            return "";
        }
    }
}
