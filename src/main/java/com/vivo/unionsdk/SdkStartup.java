package com.vivo.unionsdk;

import android.content.Context;

/**
 * First step of the SDK's start in the game's process: keeps the application context for the
 * helpers that have none of their own.
 */
public final class SdkStartup {
    private SdkStartup() {
    }

    public static void init(Context context) {
        ResourceLookup.appContext = context.getApplicationContext();
    }
}
