package com.vivo.unionsdk.connection;

import android.content.Context;

/**
 * A connection from the game to the vivo game-service app.
 */
public abstract class BaseConnector {
    protected final Context context;
    protected final String pkg;
    protected int platFormType;
    protected final Callback2 callback;

    /** Told the result of a connection attempt: 0 connected, other values failed. */
    public interface Callback2 {
        void onConnectResult(int result);
    }

    protected BaseConnector(Context context, String pkg, int platFormType, Callback2 callback) {
        this.context = context;
        this.pkg = pkg;
        this.platFormType = platFormType;
        this.callback = callback;
    }

    public abstract void start();

    /** Drops the connection; the base connection holds nothing to release. */
    public void disconnect() {
    }
}
