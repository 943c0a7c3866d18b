package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.HashMap;

/**
 * The serving side of the command protocol: it knows the app type each client package registered
 * with. In the game's own process no other package registers, so other packages are unknown (-1).
 */
public final class CommandServer {
    private static CommandServer sInstance;
    private final HashMap<String, Integer> appTypes = new HashMap<String, Integer>();

    private CommandServer(Context context) {
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommandServer(context);
        }
        return sInstance;
    }

    public synchronized int getAppType(String packageName) {
        Integer type = appTypes.get(packageName);
        return type == null ? -1 : type;
    }
}
