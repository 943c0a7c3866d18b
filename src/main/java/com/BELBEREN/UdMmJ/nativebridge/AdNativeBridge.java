/*
 * Declares static entry points that are all native: Java only fixes their signatures, which take
 * keys, an int mode, an Activity, or an Activity with a ResultCallback. Two of them are private.
 * The class keeps no instance state.
 */
package com.BELBEREN.UdMmJ.nativebridge;

import app.callback.ResultCallback;

import android.app.Activity;
import android.support.util.wnVv;

public class AdNativeBridge {

    /**
     * This constant is always null, and no Java method in this class reads it.
     */
    private static final String defaultKey = null;

    static {
        // Runs once when the class is initialized, which is before the first static method here is
        // called.
        wnVv.classes2Init0(573);
    }

    public static native boolean O0O0O0o0();

    public static native boolean O0O0Ooo();

    public static native boolean O0ooOOOO();

    private static native boolean OOO0(String key);

    public static native void OOOOo0OO(int mode);

    public static native int OOOOooO(String key);

    public static native boolean OOo0O0oo();

    public static native boolean OOoO(Activity activity);

    private static native String OOoOo(String key);

    public static native void OooooOO(Activity activity);

    public static native void ooO0O0OO(Activity activity, ResultCallback callback);
}
