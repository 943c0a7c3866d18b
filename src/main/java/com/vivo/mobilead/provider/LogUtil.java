/*
 * Gates logging behind a volatile flag: both methods forward tag and message to Logger only when
 * enabled, which starts false.
 */
package com.vivo.mobilead.provider;

import log.Logger;

public class LogUtil {
    private volatile static boolean enabled = false;

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Logger.debug(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            Logger.errorMessage(tag, message);
        }
    }
}
