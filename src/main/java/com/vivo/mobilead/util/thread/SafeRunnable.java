package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.LogUtil;

/**
 * A Runnable whose work runs in safelyRun(); anything it throws is logged, not raised.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtil.error("SafeRunnable", String.valueOf(t), t);
        }
    }

    public abstract void safelyRun();
}
