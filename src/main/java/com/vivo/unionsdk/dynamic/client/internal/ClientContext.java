package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

/**
 * The application context the SDK client was created with.
 */
public final class ClientContext {
    private static Context sContext;

    private ClientContext() {
    }

    static void set(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context get() {
        return sContext;
    }
}
