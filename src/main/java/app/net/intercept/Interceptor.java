package app.net.intercept;

import app.net.request.LogTag;
import app.net.request.Response2;

/** One step a request goes through on its way out; it may answer it or hand it down the chain. */
public interface Interceptor {

    Response2 intercept(Chain chain) throws Exception;

    interface Chain {
        LogTag request();

        /** Sends the request through the remaining steps and returns their answer. */
        Response2 proceed(LogTag request) throws Exception;
    }
}
