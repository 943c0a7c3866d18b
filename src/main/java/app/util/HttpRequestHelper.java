/*
 * Builds and queues HTTP GET requests. The three short methods call requestFull with no headers,
 * no retry and auth type 0, and differ only in priority and callback. requestFull logs the url and
 * copies caller headers onto a new HttpRequest. It applies retry settings, adds a header when an
 * IasSource switch is on, and adds an auth header for types 2 and 3. It then enqueues the request
 * on RequestQueue at high or low priority, supplying a logging callback when none is given.
 */
package app.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.NetConfig;
import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.ias.IasReporter;
import app.ias.IasSource;
import app.net.queue.HttpTask;
import app.net.queue.RequestCallback;
import app.net.queue.RequestQueue;
import app.net.request.HttpRequest;
import app.net.request.LogTag;
import app.net.request.Response2;

public class HttpRequestHelper {

    public static void getWithFlag(String url, boolean isHighPriority) {
        getWithCallback(url, isHighPriority, null);
    }

    public static void getWithCallback(String url, boolean isHighPriority, RequestCallback callback) {
        requestFull(url, isHighPriority, null, callback, false, null, 0, 0);
    }

    /**
     * Always queues at high priority with the default logging callback.
     */
    public static void get(String url) {
        getWithCallback(url, true, null);
    }

    public static void requestFull(final String url, boolean isHighPriority, Map<String, String> headers,
                                   RequestCallback callback, boolean retry, RetryHelper.RetryListener retryListener, int maxRetry, int authType) {
        // A null or empty url is only logged and nothing is queued, so no callback, including a
        // caller's, is ever invoked.
        if (TextUtils.isEmpty(url)) {
            LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 157));
            return;
        }
        LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 44) + url);
        // Created as a GET with a null third argument; held as LogTag because the queue and
        // callbacks take that type.
        final LogTag request = new HttpRequest(url, LogTag.Method.GET, null);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 114),
                LogUtil.getTag(request));
        // Retry settings are applied only when retry is true; otherwise retryListener and maxRetry
        // are ignored.
        if (retry) {
            request.setRetry(retry);
            request.setRetryListener(retryListener);
            request.setMaxRetry(maxRetry);
        }
        if (IasSource
                .getInstance()
                .isEnabled(StringDecoder2.decodeAndDecrypt(new byte[]{}, 143), 3)) {
            // getHeaders can be null when no caller headers were added, so a map is created and
            // attached before anything is put into it; the auth block below repeats this for the
            // same reason.
            Map<String, String> headersMap = request.getHeaders();
            if (headersMap == null) {
                headersMap = new HashMap<String, String>();
                request.setHeaders(headersMap);
            }
            headersMap.put(StringDecoder.decode(new byte[]{}, 198), StringDecoder2.decodeAndDecrypt(new byte[]{}, 55));
            IasReporter.report(3, 0, null);
        }
        // auth types 2 and 3 add a header whose value depends on the type
        if (authType == 2 || authType == 3) {
            Map<String, String> headersMap = request.getHeaders();
            if (headersMap == null) {
                headersMap = new HashMap<String, String>();
                request.setHeaders(headersMap);
            }
            // Type 3 and type 2 each use their own fixed token. Any other authType, such as the 0
            // passed by the short methods, adds no auth header.
            String token = authType == 3 ? StringDecoder2.decodeAndDecrypt(new byte[]{47, 65, 61, 61, 10}, 205) : StringDecoder2.decodeAndDecrypt(new byte[]{102, 81, 61, 61, 10}, 79);
            LogUtil.logDebug(NetConfig.TAG,
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 74) + (authType == 3));
            headersMap.put(StringDecoder.decode(new byte[]{}, 246), token);
        }
        RequestQueue
                .getInstance()
                .enqueue(request, isHighPriority ? HttpTask.Priority.High : HttpTask.Priority.Low,
                        callback == null ? new RequestCallback() {
                            @Override
                            public void onFailure(LogTag request, Exception exception) {
                                // If getMessage returns null, string concatenation renders it as
                                // text rather than failing.
                                LogUtil.logMessage(StringDecoder.decode(new byte[]{}, 7) + url + StringDecoder2.decodeAndDecrypt(new byte[]{}, 242) + exception.getMessage());
                            }

                            @Override
                            public void onSuccess(LogTag request, Response2 response) {
                                LogUtil.logWarn(StringDecoder2.decodeAndDecrypt(new byte[]{}, 48) + url + StringDecoder2.decodeAndDecrypt(new byte[]{}, 55) + response.getResult());
                            }
                        }
                                : callback);
    }
}
