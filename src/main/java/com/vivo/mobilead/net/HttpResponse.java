package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/**
 * The body stream and the headers of a successful response.
 */
public class HttpResponse {
    public final InputStream content;
    public final Map<String, String> headers;

    public HttpResponse(InputStream content, Map<String, String> headers) {
        this.content = content;
        this.headers = headers;
    }
}
