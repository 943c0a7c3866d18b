/*
 * Sends a byte body by POST to the address in a RequestBuilder and hands the text of the answer to
 * a ResponseCallback. send() loops on the caller's thread. Each pass calls post(), and any
 * exception, a non-200 status included, goes to the callback's onError, whose result decides
 * whether to try again. The attempt count lives in the callback's RequestParams, so one callback
 * keeps its count across sends. setParams() must be called before send().
 */
package com.vivo.mobilead.antifraud.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a device-id request body and hands the answer to the callback, trying again while the
 * callback allows.
 */
public class HttpRequest {

    /** Code of a request that could not be sent. */
    public static final int ERROR_NETWORK = 2;

    private RequestBuilder builder;

    public HttpRequest setParams(RequestBuilder builder) {
        this.builder = builder;
        return this;
    }

    public void send(byte[] body, boolean disabled, Map<String, String> extraHeaders, ResponseCallback<?> callback) {
        // Without a callback, a one-try RequestParams is made, and the first failure ends the call
        // since there is nothing to ask.
        RequestParams params = callback == null ? new RequestParams(1) : callback.params;
        params.body = body;
        params.disabled = disabled;
        params.key = builder == null ? null : builder.tag;
        while (true) {
            String response;
            try {
                response = post(params.body, extraHeaders);
            } catch (Exception e) {
                // With retry on and maxRetries 3, failures raise retryCount to 1 and 2 (false, so
                // it loops again) and then to 3 (true, so it gives up), which allows at most three
                // attempts. With retry off, the first failure ends it.
                if (callback == null || callback.onError(String.valueOf(e), ERROR_NETWORK)) {
                    return;
                }
                continue;
            }
            if (callback != null) {
                // This runs only after a 200 answer was fully read. An exception thrown here is
                // not caught and leaves send().
                callback.onSuccess(response);
            }
            return;
        }
    }

    private String post(byte[] body, Map<String, String> extraHeaders) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(builder.url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : builder.headers().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            // The builder's headers are set first, so an extra header of the same name replaces
            // its value.
            if (extraHeaders != null) {
                for (Map.Entry<String, String> h : extraHeaders.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Any status but 200, even another 2xx, counts as a failed attempt.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            in.close();
            // The answer is decoded as UTF-8 whatever charset the server names.
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /** The state of one request: its body and key, and how many times it was tried. */
    public static class RequestParams {
        public byte[] body;
        public String key;
        public boolean disabled;
        public int retryCount;
        public final int maxRetries;

        RequestParams(int maxRetries) {
            this.maxRetries = maxRetries;
        }
    }

    /**
     * Told the server's answer. onError returns true once the request is given up.
     */
    public abstract static class ResponseCallback<T> {
        protected final RequestParams params;
        private final boolean retry;

        public ResponseCallback(boolean retry, int maxRetries) {
            this.retry = retry;
            this.params = new RequestParams(maxRetries);
        }

        public abstract void onSuccess(String response);

        public boolean onError(String response, int errorCode) {
            params.retryCount++;
            // The count goes up before the check, so maxRetries is the number of failures that
            // ends the request, and 0 or 1 gives up at the first one.
            return !retry || params.retryCount >= params.maxRetries;
        }
    }
}
