package com.vivo.unionsdk.cmd;

import android.content.Context;

/**
 * The serving side of the command protocol, which knows the app type each client package
 * registered with. It runs in the service app: in the game's own process no other package
 * registers, so another package's type is unknown (-1).
 */
public final class CommandServer {
    private static CommandServer sInstance;

    private CommandServer(Context context) {
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommandServer(context);
        }
        return sInstance;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}
