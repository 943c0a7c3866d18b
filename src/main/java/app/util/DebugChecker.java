/*
 * Reads and caches whether the app is debuggable, and offers a method that always ends by
 * throwing.
 */
package app.util;

import android.content.pm.ApplicationInfo;

import app.core.AppContextHolder;
import app.crypto.StringDecoder;

public class DebugChecker {
    public static boolean isDebuggable() {
        if (cachedDebuggable == null) {
            try {
                ApplicationInfo applicationInfo = AppContextHolder.getInstance().getContext().getApplicationInfo();
                // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE. Any failure, such as a missing
                // context, is cached as false, so later calls never retry.
                cachedDebuggable = (applicationInfo.flags & 2) != 0;
            } catch (Exception e) {
                cachedDebuggable = Boolean.FALSE;
            }
        }
        return cachedDebuggable;
    }

    public static boolean forceCrash() {
        AppContextHolder.getInstance().requireContext();
        StringDecoder.decode(new byte[]{}, 107);
        // throw null raises a NullPointerException, so this method never returns a boolean.
        throw null;
    }

    public static Boolean cachedDebuggable;
}
