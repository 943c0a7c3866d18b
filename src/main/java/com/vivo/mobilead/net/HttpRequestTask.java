/*
 * Sends one HTTP request described by a BaseRequest and turns a 200 response into a result object,
 * or into an ApiException carrying a numeric code. execute makes a single attempt: it checks the
 * context restriction and the request state, builds a form-encoded body for type 2, opens the
 * connection, writes the body, and hands the response stream and headers back to the request to
 * parse. loadWithRetry calls execute in a loop and stops at the first attempt that does not throw.
 * On every exit path the streams are closed and the connection is disconnected, and failures are
 * mapped to code 40213 for timeouts and 40216 otherwise.
 */
package com.vivo.mobilead.net;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.net.Uri;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.CacheCleaner;
import com.vivo.mobilead.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 封装http
 */
public class HttpRequestTask extends BaseClient {
    /**
     * Supplies the URL, the request type, the parameter map and the charset argument used for the
     * body, and it also parses the response and receives the result through notifyResult.
     */
    private BaseRequest request;

    public HttpRequestTask(BaseRequest request) {
        this.request = request;
    }

    // Runs the request up to retryNum times and returns the first successful result.
    public Object loadWithRetry(int retryNum) throws ApiException {
        for (int i = 0; i < retryNum; i++) {
            LogUtil.debug(ResourceUtils.decode(new byte[]{}, 231), ResourceUtils.decode(new byte[]{}, 139) + i);
            try {
                Object object = execute();
                return object;
            } catch (ApiException ai) {
                // Each failure is logged and the loop moves straight to the next attempt, with no
                // delay between tries.
                LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 233), ResourceStringDecoder.decode(new byte[]{}, 203));
            }
        }
        // This is reached only after every one of the retryNum attempts has thrown, and the error
        // from the last attempt is not passed on.
        throw new ApiException(40216, ResourceStringDecoder.decode(new byte[]{}, 156));
    }


    public Object execute() throws ApiException {
        String url;
        // The restriction check is skipped when AdManager has no context yet, so a missing context
        // never blocks the request.
        if (AdManager.getInstance().getContext() != null && CacheCleaner.isRestricted(AdManager.getInstance().getContext())) {
            throw new ApiException(40216, ResourceUtils.decode(new byte[]{}, 18));
        }
        url = this.request.getUrl();
        // A request that is done and not cancelled is rejected with 402127 before any network
        // work. A cancelled request, or one not yet done, may still be sent.
        if (this.request.isDone() && !this.request.isCancelled()) {
            throw new ApiException(402127, ResourceStringDecoder.decode(new byte[]{}, 45));
        }
        LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 100), ResourceUtils.decode(new byte[]{}, 20) + url + ResourceUtils.decode(new byte[]{}, 105));
        int type = this.request.getType();
        Uri.Builder builder = new Uri.Builder();
        // Only type 2 sends parameters: the map from getHeaders is encoded as query pairs that
        // later become the request body. For other types the builder stays empty.
        if (type == 2) {
            Map<String, String> params = this.request.getHeaders();
            if (params == null) {
                // A null map is replaced by an empty one, so a type 2 request with no parameters
                // sends an empty body.
                params = new HashMap<>();
            }
            for (Map.Entry<String, String> entries : params.entrySet()) {
                builder.appendQueryParameter(entries.getKey(), entries.getValue());
            }
        }
        String query = builder.build().getEncodedQuery();
        // Uri returns no query at all when there are no parameters
        if (query == null) {
            // With an empty string, getBytes().length is 0, so the fixed-length body below is
            // simply empty instead of failing on null.
            query = "";
        }
        LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 94), ResourceUtils.decode(new byte[]{}, 33) + url);
        InputStream lc = null;
        HttpURLConnection httpURL = null;
        // These are the defaults for the final throw: a non-200 response, or an exception whose
        // handler does not reassign them, ends with code 40216 and this message.
        int i = 40216;
        String str = ResourceUtils.decode(new byte[]{}, 92);
        // The streams and connection are kept outside the try so every catch clause and the outer
        // Throwable handler can close whichever ones were opened.
        BufferedOutputStream bufferedOutputStream = null;
        OutputStream outputStream = null;
        try {
            try {
                httpURL = openConnection2(url);
                // Connecting and reading are each limited to 10000 ms. Going past either one
                // raises the SocketTimeoutException handled below, which maps to code 40213.
                httpURL.setConnectTimeout(10000);
                httpURL.setReadTimeout(10000);
                switch (type) {
                    case 2:
                        httpURL.setDoOutput(true);
                        // Fixed-length mode makes HttpURLConnection send a Content-Length header
                        // instead of buffering or chunking, so the length given must match the
                        // number of bytes written next.
                        httpURL.setFixedLengthStreamingMode(query.getBytes().length);
                        httpURL.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}, 68));
                        outputStream = httpURL.getOutputStream();
                        bufferedOutputStream = new BufferedOutputStream(outputStream);
                        bufferedOutputStream.write(query.getBytes(this.request.getMethod()));
                        bufferedOutputStream.flush();
                        // Each stream is closed as soon as the body is written and then set to
                        // null, so the cleanup code in the catch clauses skips it later.
                        bufferedOutputStream.close();
                        bufferedOutputStream = null;
                        outputStream.close();
                        outputStream = null;
                        break;
                    case 1:
                        // Any type other than 1 or 2 leaves HttpURLConnection's default method in
                        // place and sends no body.
                        httpURL.setRequestMethod(ResourceUtils.decode(new byte[]{}, 71));
                        break;
                }
                // Reading the header fields makes the connection send the request and wait for the
                // response. The headers are taken before the status check so they can be given to
                // HttpResponse.
                Map<String, String> headers = HttpUtils.flattenFirstValues(httpURL.getHeaderFields());
                LogUtil.debug(ResourceUtils.decode(new byte[]{}, 253), ResourceUtils.decode(new byte[]{}, 93) + httpURL.getResponseCode());
                // Only status 200 is treated as success. Any other code, including other 2xx
                // codes, falls through to the failure path.
                if (httpURL.getResponseCode() == 200) {
                    lc = httpURL.getInputStream();
                    Object result;
                    try {
                        // The request parses the response stream itself. A non-null result is also
                        // delivered to it through notifyResult before being returned, while a null
                        // result is returned without notification.
                        result = this.request.execute(new HttpResponse(lc, headers));
                        if (result != null) {
                            this.request.notifyResult(result);
                        }
                    } catch (ApiException e) {
                        // The parsing error is rethrown unchanged, so it goes to whichever of the
                        // catch clauses below matches its type.
                        throw e;
                    }
                    // Success path cleanup: the output streams are already null here, so only the
                    // input stream and the connection remain to release before returning.
                    if (lc != null) {
                        try {
                            lc.close();
                        } catch (Exception e) {
                            LogUtil.error(ResourceUtils.decode(new byte[]{}, 245), ResourceStringDecoder.decode(new byte[]{}, 219) + e);
                        }
                    }
                    if (httpURL != null) {
                        httpURL.disconnect();
                    }
                    return result;
                }
                LogUtil.debug(ResourceUtils.decode(new byte[]{}, 158), ResourceUtils.decode(new byte[]{}, 139) + "false");
                // For a non-200 status only the connection is released, because the input stream
                // was never opened. Control then reaches the final throw with the default code and
                // message.
                httpURL.disconnect();
            } catch (SocketTimeoutException exception) {
                LogUtil.errorWithCause(ResourceStringDecoder.decode(new byte[]{}, 38), ResourceUtils.decode(new byte[]{}, 69), exception);
                // Both timeout kinds replace the default message and use code 40213, which lets
                // callers tell timeouts apart from other I/O failures that keep 40216.
                str = ResourceUtils.decode(new byte[]{}, 195);
                i = 40213;
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e3) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 109), ResourceUtils.decode(new byte[]{}, 13) + e3);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 202), ResourceUtils.decode(new byte[]{}, 76) + e2);
                    }
                }
                if (lc != null) {
                    try {
                        lc.close();
                    } catch (Exception e4) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 254), ResourceUtils.decode(new byte[]{}, 184) + e4);
                    }
                }
                if (httpURL != null) {
                    httpURL.disconnect();
                }
            } catch (ConnectTimeoutException e5) {
                LogUtil.errorWithCause(ResourceUtils.decode(new byte[]{}, 126), ResourceUtils.decode(new byte[]{}, 140), e5);
                str = ResourceUtils.decode(new byte[]{}, 205);
                i = 40213;
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e7) {
                        LogUtil.error(ResourceUtils.decode(new byte[]{}, 162), ResourceUtils.decode(new byte[]{}, 31) + e7);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e6) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 109), ResourceStringDecoder.decode(new byte[]{}, 123) + e6);
                    }
                }
                if (lc != null) {
                    try {
                        lc.close();
                    } catch (Exception e8) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 83), ResourceUtils.decode(new byte[]{}, 24) + e8);
                    }
                }
                if (httpURL != null) {
                    httpURL.disconnect();
                }
            } catch (EOFException e9) {
                LogUtil.errorWithCause(ResourceUtils.decode(new byte[]{}, 90), ResourceStringDecoder.decode(new byte[]{}, 198), e9);
                i = 40216;
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e11) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 74), ResourceUtils.decode(new byte[]{}, 133) + e11);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e10) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 16), ResourceStringDecoder.decode(new byte[]{}, 171) + e10);
                    }
                }
                if (lc != null) {
                    try {
                        lc.close();
                    } catch (Exception e12) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 204), ResourceUtils.decode(new byte[]{}, 95) + e12);
                    }
                }
                if (httpURL != null) {
                    httpURL.disconnect();
                }
            } catch (IOException e13) {
                LogUtil.errorWithCause(ResourceUtils.decode(new byte[]{}, 166), ResourceUtils.decode(new byte[]{}, 28), e13);
                i = 40216;
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e15) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 41), ResourceUtils.decode(new byte[]{}, 173) + e15);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e14) {
                        LogUtil.error(ResourceUtils.decode(new byte[]{}, 104), ResourceStringDecoder.decode(new byte[]{}, 52) + e14);
                    }
                }
                if (lc != null) {
                    try {
                        lc.close();
                    } catch (Exception e16) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 15), ResourceUtils.decode(new byte[]{}, 242) + e16);
                    }
                }
                if (httpURL != null) {
                    httpURL.disconnect();
                }
            } catch (Exception e17) {
                LogUtil.errorWithCause(ResourceUtils.decode(new byte[]{}, 49), ResourceUtils.decode(new byte[]{}, 138), e17);
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e19) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 104), ResourceStringDecoder.decode(new byte[]{}, 151) + e19);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e18) {
                        LogUtil.error(ResourceUtils.decode(new byte[]{}, 204), ResourceUtils.decode(new byte[]{}, 85) + e18);
                    }
                }
                if (lc != null) {
                    try {
                        lc.close();
                    } catch (Exception e20) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 127), ResourceStringDecoder.decode(new byte[]{}, 164) + e20);
                    }
                }
                if (httpURL != null) {
                    httpURL.disconnect();
                }
            }
        } catch (Throwable th) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e22) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 235), ResourceUtils.decode(new byte[]{}, 59) + e22);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e21) {
                    LogUtil.error(ResourceUtils.decode(new byte[]{}, 1), ResourceStringDecoder.decode(new byte[]{}, 174) + e21);
                }
            }
            if (lc != null) {
                try {
                    lc.close();
                } catch (Exception e23) {
                    LogUtil.error(ResourceUtils.decode(new byte[]{}, 117), ResourceStringDecoder.decode(new byte[]{}, 105) + e23);
                }
            }
            if (httpURL != null) {
                httpURL.disconnect();
            }
            throw th;
        }
        // This is reached after a non-200 response or after any inner catch clause, carrying
        // whatever code and message that path set.
        throw new ApiException(i, str);
    }

    /**
     * openConnection only creates the connection object and does not contact the server yet. The
     * cast throws ClassCastException if the URL's scheme does not produce an HttpURLConnection.
     */
    private HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection httpURL = (HttpURLConnection) new URL(url).openConnection();
        return httpURL;
    }
}
