/*
 * Declares a native method taking a Context; the static block runs once when the class
 * initializes.
 */
package app.resources.main;

import android.content.Context;
import android.support.util.wnVv;

public class NativeBridge {

    static {
        wnVv.classes2Init0(318);
    }

    public static boolean loaded;

    // 由 native 层实现
    public native static void O0O0Ooo(Context context);
}
