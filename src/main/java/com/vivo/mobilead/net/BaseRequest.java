/*
 * Holds the state shared by HTTP requests: a type set from the priority argument, the URL, a
 * result listener, and done and cancelled flags. Subclasses supply the headers and turn an
 * HttpResponse into a T.
 */
package com.vivo.mobilead.net;

import app.crypto.StringDecoder2;

import java.util.Map;

public abstract class BaseRequest<T> extends BaseClient {
    private final int type;
    private final String url;
    /**
     * Volatile, so a flag set on one thread is visible to the thread that runs the request.
     */
    private volatile boolean done = false;
    private volatile boolean cancelled = false;
    protected RequestInfo listener;

    public BaseRequest(int priority, String url, RequestInfo listener) {
        this.type = priority;
        this.url = url;
        this.listener = listener;
    }

    /**
     * With a null listener the result is dropped silently.
     */
    public void notifyResult(T resultObject) {
        if (listener != null) {
            listener.onResult(resultObject);
        }
    }

    public int getType() {
        return type;
    }

    public abstract Map<String, String> getHeaders();

    public String getMethod() {
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 169);
    }

    public String getUrl() {
        return url;
    }

    public void setDone(boolean b) {
        done = b;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean b) {
        cancelled = b;
    }

    public boolean isDone() {
        return done;
    }

    public abstract T execute(HttpResponse response)
            throws ApiException;
}
