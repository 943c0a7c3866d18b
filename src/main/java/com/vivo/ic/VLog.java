package com.vivo.ic;

import android.util.Log;

/**
 * The library's log, under the tag given to BaseLib.init.
 */
public final class VLog {

    private VLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(BaseLib.getTag() + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(BaseLib.getTag() + tag, String.valueOf(msg));
    }
}
