/*
 * Carries one request through the queue. URL, method and body are fixed at construction; headers,
 * extras, timeouts and the retry policy are set on the request before it goes out. url and
 * originalUrl start equal. RequestQueue reads the timeouts, redirect flag, headers and retry
 * fields, and it calls parseResponse on the open connection.
 */
package app.net.request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import app.util.RetryHelper;

/**
 * One HTTP request of the SDK: URL, method, headers, body, timeouts, retry policy and the extras
 * that the interceptors read. A subclass turns the answered connection into a {@link Response2}.
 */
public abstract class LogTag {

    public enum Method {
        GET, POST
    }

    private final String originalUrl;
    private String url;
    private final Method method;
    private final byte[] body;
    /**
     * setHeaders may swap in another map or null. addHeader then starts a fresh map, and send
     * skips a null map.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    /**
     * Created once and never replaced, so getExtras never returns null.
     */
    private final Map<String, String> extras = new HashMap<String, String>();
    /**
     * For both timeouts, 0 (the default) or less falls back to RequestQueue's 30-second default.
     */
    private int connectTimeout;
    private int readTimeout;
    private boolean followRedirects = true;
    private boolean chunked;
    private boolean quicDowngraded;
    private boolean redirectCheckEnabled;
    /**
     * execute retries only when this is set, and then at most maxRetry times, so a request is
     * tried no more than maxRetry + 1 times. maxRetry starts at 0, which allows no retries even
     * when retry is set.
     */
    private boolean retry;
    private RetryHelper.RetryListener retryListener;
    private int maxRetry;

    public LogTag(String url, Method method, byte[] body) {
        this.originalUrl = url;
        this.url = url;
        this.method = method;
        this.body = body;
    }

    /** Reads the answer of the connection this request was sent on. */
    public abstract Response2 parseResponse(HttpURLConnection connection) throws IOException;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * Returns the array held since construction, not a copy, so changes to it reach what send
     * writes.
     */
    public byte[] getBody() {
        return body;
    }

    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isChunked() {
        return chunked;
    }

    public boolean isQuicDowngraded() {
        return quicDowngraded;
    }

    public boolean isRedirectCheckEnabled() {
        return redirectCheckEnabled;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public RetryHelper.RetryListener getRetryListener() {
        return retryListener;
    }

    public void setRetryListener(RetryHelper.RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }
}
