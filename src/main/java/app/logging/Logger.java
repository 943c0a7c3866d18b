package app.logging;

import app.util.LogUtil;

/**
 * Tagged debug log; hands on to the app's LogUtil.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        LogUtil.logDebug(tag, msg);
    }
}
