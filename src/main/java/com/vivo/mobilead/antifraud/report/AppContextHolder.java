package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/**
 * The application context the anti-fraud part works with, set when it is started.
 */
public class AppContextHolder {

    public static volatile Context context;

    /** The device id the server issued last, kept for the process. */
    public static volatile String serverResponse;

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The server's policy, or null before it sent one. */
    public ServerConfig getServerConfig() {
        return ServerConfigStore.TimingStore.getInstance().getConfig();
    }
}
