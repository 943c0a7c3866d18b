package com.vivo.mobilead.net;

/**
 * A download of a URL into the file cache ahead of its use.
 */
public class UrlRequest extends HttpRequest {

    public UrlRequest(String url, RequestInfo listener) {
        super(url, listener);
    }
}
