package com.vivo.ic;

import android.content.Context;

/**
 * Set up once by the host: the application context and the log tag the library's parts share.
 */
public final class BaseLib {

    private static volatile Context sContext;
    private static volatile String sTag = "";

    private BaseLib() {
    }

    public static void init(Context context, String tag) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sTag = tag == null ? "" : tag;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getTag() {
        return sTag;
    }
}
