/*
 * Reports OAID outcomes to a register callback: an empty result completes with "" and null, while
 * errors are dropped.
 */
package oaid;

import com.reyun.plugin.oaid.IRegisterCallback;

public final class OaidCallbacks {
    @Deprecated
    public static void reportEmptyResult(IRegisterCallback callback) {
        callback.onComplete("", null);
    }

    public static void reportError(IRegisterCallback callback,
                            String msgTag, Exception e) {
        // errors are ignored
    }
}
