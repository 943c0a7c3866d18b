package app.net.queue;

import app.net.request.LogTag;
import app.net.request.Response2;

/** Told how a queued request ended. */
public interface RequestCallback {
    void onFailure(LogTag request, Exception exception);

    void onSuccess(LogTag request, Response2 response);
}
