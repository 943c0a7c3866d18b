/*
 * Thread that carries a PayManager and a config key into its native run method. Calling start()
 * runs that body off the calling thread.
 */
package com.pay.engine;

import android.support.util.wnVv;

public class ConfigLoadThread extends Thread {

    public final PayManager manager;
    public final String configKey;

    static {
        wnVv.classes2Init0(432);
    }

    public ConfigLoadThread(PayManager manager, String configKey) {
        this.manager = manager;
        this.configKey = configKey;
    }

    @Override
    public native void run();
}
