/*
 * Static native helpers. Two take an Activity and return nothing, and one of those also takes a
 * Drawable. The other two take a Context and return an int.
 */
package com.BELBEREN.UdMmJ.nativebridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.util.wnVv;

public class NativeViewHelper {

    static {
        // Initializes the class before any helper can run.
        wnVv.classes2Init0(262);
    }

    public static native void O0O0Ooo(Activity activity, Drawable drawable);

    public static native void OOO0(Activity activity);

    public static native int OooooOO(Context context);

    public static native int ooO0O0OO(Context context);
}
