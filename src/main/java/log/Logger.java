package log;

import android.util.Log;

/**
 * Plain log sink; callers decide whether logging is on.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void errorMessage(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
