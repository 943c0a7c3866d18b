/*
 * Answers a request with the length of the response body, then hands the body stream to the file
 * cache under the request URL. The length starts from the stream's available byte count and is
 * replaced by a header value when one is present and parses. Every call runs under one lock shared
 * by all instances.
 */
package com.vivo.mobilead.net;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.text.TextUtils;

import com.vivo.mobilead.cache2.FileCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ContentLengthRequest extends BaseRequest<ContentLengthRequest.ContentLengthResult> {

    public static class ContentLengthResult {
        public long length = 0L;
    }
    /**
     * Static, so execute calls on different instances run one at a time.
     */
    private static byte[] lock = new byte[0];
    private String url3;

    public ContentLengthRequest(String url, RequestInfo requestInfo) {
        super(1, url, requestInfo);
        url3 = url;
    }

    @Override
    public ContentLengthResult execute(HttpResponse response) {

        synchronized (lock) {

            ContentLengthResult result = new ContentLengthResult();

            if (response != null) {
                try {
                    InputStream content = response.content;
                    if (content != null) {
                        // available() counts only the bytes readable without blocking, so it is
                        // just a fallback; an IOException leaves the length at 0.
                        result.length = content.available();
                    }
                } catch (IOException ioException) {
                }
            }
            try {
                if (response != null) {
                    // the declared content length wins over the bytes the stream has buffered
                    Map<String, String> headers = response.headers;
                    if (headers != null && headers.containsKey(StringDecoder.decode(new byte[]{}, 110))) {
                        String value = response.headers.get(StringDecoder2.decode(new byte[]{}, 246));
                        if (!TextUtils.isEmpty(value)) {
                            // A value that Long.parseLong rejects throws into the catch below,
                            // which leaves the length taken from available().
                            result.length = Long.parseLong(value);
                        }
                    }
                }
            } catch (Exception exception) {
                // return default length
            }
            // The length is read before the stream goes to the cache, and the cache key is the URL
            // given at construction.
            if (response != null && response.content != null) {
                FileCache.getInstance().saveToPrimaryCache(url3, response.content);
            }
            return result;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

}
