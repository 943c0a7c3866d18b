package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.FileCache;

import java.util.Map;

/**
 * Fetches a URL with the connection's default method (GET) and keeps the body in the
 * file cache under that URL.
 */
public class HttpRequest extends BaseRequest<HttpRequest.Result> {

    public static class Result {
        public final boolean success;

        public Result(boolean success) {
            this.success = success;
        }
    }

    public HttpRequest(String url, RequestInfo listener) {
        super(0, url, listener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public Result execute(HttpResponse response) {
        boolean saved = response != null && response.content != null
                && FileCache.getInstance().saveToPrimaryCache(getUrl(), response.content);
        return new Result(saved);
    }
}
