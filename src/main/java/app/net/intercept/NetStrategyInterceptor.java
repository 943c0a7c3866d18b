/*
 * Sends a request straight over HttpURLConnection with timeouts taken from a named net strategy in
 * the request's extras, falling back to the next interceptor in the chain when there is no usable
 * strategy or the direct attempt throws. intercept calls loadNetStrategy first, which stores the
 * strategy name and its timeout pair in instance fields; configureConnection later reads those
 * fields, so it must run after loadNetStrategy for the same request. An optional redirect check
 * may replace the connection before headers, timeouts and method handling are applied and the
 * request parses the reply.
 */
package app.net.intercept;

import app.util.LogUtil;
import app.util.NetworkUtils;

import app.net.request.LogTag;
import app.net.request.Response2;

import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.config.NetConfig;
import app.marker3.DeviceInfo;
import app.marker3.UrlUtils;

public class NetStrategyInterceptor implements Interceptor {
    public static final String TAG = NetConfig.class.getSimpleName();
    /**
     * Set by loadNetStrategy and read by configureConnection.
     */
    public String netStrategy;
    /**
     * Pair of connect timeout and total timeout in milliseconds from NetConfig for netStrategy;
     * both must be positive to be used.
     */
    public Pair<Integer, Integer> strategyTimeout;

    @Override
    public Response2 intercept(Chain chain) throws Exception {
        LogTag logTag = chain.request();
        if (logTag.isQuicDowngraded()) {
            LogUtil.logDebug(NetConfig.TAG, "downgrade from quic");
            return chain.proceed(logTag);
        }
        // Besides the check, loadNetStrategy fills the two fields and writes CURRENT_NET into the
        // extras.
        if (!loadNetStrategy(logTag)) {
            return chain.proceed(logTag);
        }
        HttpURLConnection urlConnection = null;
        String url = UrlUtils.buildUrl(logTag.getOriginalUrl(), 1);
        try {
            LogUtil.logDebug(TAG, "use " + NetStrategyInterceptor.class.getSimpleName());
            URL testUrl = new URL(url);
            urlConnection = (HttpURLConnection) testUrl.openConnection();
            Pair<HttpURLConnection, Boolean> redirectResult = null;
            boolean isTest = false;
            // The redirect check runs only when the request enables it and NetworkUtils returns a
            // result; the assignment inside the condition keeps that result.
            if (logTag.isRedirectCheckEnabled() && (redirectResult = NetworkUtils.getRedirectResult(urlConnection, testUrl)) != null) {
                urlConnection = redirectResult.first;
                isTest = redirectResult.second;
                // A null connection from the redirect check ends the call with a null reply and no
                // chain.proceed.
                if (urlConnection == null) {
                    return null;
                }
            }

            urlConnection = configureConnection(logTag, urlConnection);
            urlConnection = applyRequestMethod(logTag, testUrl, urlConnection);
            Response2 response = logTag.parseResponse(urlConnection);
            // The second value of the redirect result marks a test connection, which is not
            // reported to NetworkUtils.
            if (!isTest) {
                NetworkUtils.reportConnection(urlConnection, testUrl);
            }
            return response;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, "interceptor exception " + e);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return chain.proceed(logTag);
    }

    public final HttpURLConnection configureConnection(LogTag logTag, HttpURLConnection urlConnection) {
        Map<String, String> headers = logTag.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }

        urlConnection.setRequestProperty(DeviceInfo.getHeaderName(), DeviceInfo.getHeaderValue());

        // These 30 000 ms defaults for unset values apply first; the strategy below overrides both
        // when its fields are usable.
        if (logTag.getConnectTimeout() > 0) {
            urlConnection.setConnectTimeout(logTag.getConnectTimeout());
        } else {
            urlConnection.setConnectTimeout(30 * 1000);
        }
        if (logTag.getReadTimeout() > 0) {
            urlConnection.setReadTimeout(logTag.getReadTimeout());
        } else {
            urlConnection.setReadTimeout(30 * 1000);
        }

        // Repeats the checks of loadNetStrategy, so a call without a usable strategy keeps the
        // request's own timeouts.
        if (TextUtils.isEmpty(netStrategy) ||
                strategyTimeout == null ||
                strategyTimeout.first <= 0 || strategyTimeout.second <= 0) {
            return urlConnection;
        }

        // The read timeout gets what is left of the strategy's total after the connect timeout.
        urlConnection.setConnectTimeout(strategyTimeout.first);
        int timeout = strategyTimeout.second - strategyTimeout.first;
        // Example: a pair of (5000, 15000) gives 5000 ms to connect and 10000 ms to read; (8000,
        // 5000) leaves -3000, so the read timeout falls back to 8000.
        urlConnection.setReadTimeout(timeout > 0 ? timeout : strategyTimeout.first);
        LogUtil.logDebug(TAG, "set timeout " + strategyTimeout.first + ", "
                + strategyTimeout.second);

        return urlConnection;
    }

    /**
     * Returns true only when extras exist, NET_STRATEGY is non-empty and NetConfig gives two
     * positive timeouts; an early false can leave the fields holding the last values read.
     */
    public final boolean loadNetStrategy(LogTag logTag) {
        Map<String, String> map = logTag.getExtras();
        if (map == null) {
            return false;
        }

        netStrategy = map.get("NET_STRATEGY");
        if (TextUtils.isEmpty(netStrategy)) {
            return false;
        }

        strategyTimeout = NetConfig.getInstance().getTimeout(netStrategy);
        if (strategyTimeout == null || strategyTimeout.first <= 0 || strategyTimeout.second <= 0) {
            return false;
        }

        LogUtil.logDebug(TAG, "get timeout " + strategyTimeout.first + ", "
                + strategyTimeout.second);

        // Records the current network in the map returned by getExtras, so the request carries it
        // onward.
        map.put("CURRENT_NET", String.valueOf(NetConfig.getInstance().getCurrentNet()));
        return true;
    }

    /**
     * Same method handling as in IasExpInterceptor: GET sets redirect following and may swap the
     * connection, while POST marks output, optionally chunks, and writes a non-empty body.
     */
    public final HttpURLConnection applyRequestMethod(LogTag logTag, URL testUrl, HttpURLConnection urlConnection) throws Exception {
        switch (logTag.getMethod()) {
            case GET:
                LogUtil.logWarn(testUrl.toString());
                boolean instanceFollowRedirects = logTag.isFollowRedirects();
                urlConnection.setInstanceFollowRedirects(instanceFollowRedirects);
                if (instanceFollowRedirects) {
                    urlConnection = NetworkUtils.openConnectionDefault(urlConnection);
                }
                break;
            case POST:
                urlConnection.setDoOutput(true);
                if (logTag.isChunked()) {
                    urlConnection.setChunkedStreamingMode(0);
                }
                byte[] body = logTag.getBody();
                if (body != null && body.length > 0) {
                    OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                    try {
                        out.write(body);
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
                break;
            default:
                break;
        }
        return urlConnection;
    }
}
