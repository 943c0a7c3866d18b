package app.util;

import app.net.request.LogTag;

/** Retry notifications for requests sent with a retry policy. */
public final class RetryHelper {

    private RetryHelper() {
    }

    public interface RetryListener {
        /** Called before attempt {@code attempt} (1 for the first retry) of the request. */
        void onRetry(LogTag request, int attempt, Exception cause);
    }
}
