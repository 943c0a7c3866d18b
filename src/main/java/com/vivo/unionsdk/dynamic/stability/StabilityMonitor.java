package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Collects the SDK's own failures (plug-in loading, plug-in init, crashes seen by the client).
 */
public final class StabilityMonitor {
    private static final String TAG = "StabilityMonitor";
    private static final StabilityMonitor INSTANCE = new StabilityMonitor();

    private Context context;
    private int errorCount;

    private StabilityMonitor() {
    }

    public static StabilityMonitor getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Logs the failure; a fatal one is also counted. */
    public synchronized void report(Throwable e, boolean fatal) {
        errorCount++;
        if (fatal) {
            LOG.e(TAG, "fatal SDK failure #" + errorCount, e);
        } else {
            LOG.w(TAG, "SDK failure #" + errorCount, e);
        }
    }

    public void reportCrash(Throwable e, boolean fatal) {
        report(e, fatal);
    }

    public void reportError(Throwable e, boolean fatal) {
        report(e, fatal);
    }
}
