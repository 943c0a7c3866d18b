/*
 * Sends a request to an experiment host when its extras carry an IAS_REQ_TYPE of "c", "v" or "mi",
 * and otherwise hands it unchanged to the next interceptor in the chain. intercept picks the
 * request type, handleExpRequest asks ExpManager for a host and judges the reply by rules for each
 * type, and executeOnHost builds the connection through configureConnection and then
 * applyRequestMethod before the request parses the reply. A failed or rejected experiment reply
 * makes the request run through chain.proceed instead, and ExpManager is told of an experiment
 * success or of a downgrade success.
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

import app.marker3.DeviceInfo;
import app.marker3.UrlUtils;
import app.ias.ExpManager;
import app.ias.IasSource;

/**
 * IAS experiment interceptor.
 * Routes requests to exp hosts based on exp type (c, v, mi).
 * Falls back to downgrade (chain.proceed) if exp host fails.
 */
public class IasExpInterceptor implements Interceptor {

    public static final String TAG = IasSource.class.getSimpleName();

    @Override
    public Response2 intercept(Chain chain) throws Exception {
        LogTag logTag = chain.request();

        // Requests already downgraded from QUIC skip the experiment host and go straight down the
        // chain.
        if (logTag.isQuicDowngraded()) {
            return chain.proceed(logTag);
        }

        Map<String, String> map = logTag.getExtras();
        if (map == null) {
            return chain.proceed(logTag);
        }

        LogUtil.logDebug(TAG, "use IAS exp host");

        String reqType = map.get("IAS_REQ_TYPE");
        String url = logTag.getUrl();
        // Both a request type and a non-empty URL are needed, though the host URL itself is built
        // from the original URL, not from this one.
        if (reqType == null || TextUtils.isEmpty(url)) {
            return chain.proceed(logTag);
        }

        String originalUrl = logTag.getOriginalUrl();
        String hostUrl = UrlUtils.buildUrl(originalUrl, 1);

        // The fourth argument to handleExpRequest is the type passed to ExpManager and the fifth
        // only labels log lines, so "c" logs as "c2" and "v" as "v2".
        switch (reqType) {
            case "c":
                return handleExpRequest(chain, logTag, hostUrl, "c", "c2");

            case "v":
                return handleExpRequest(chain, logTag, hostUrl, "v", "v2");

            case "mi":
                return handleExpRequest(chain, logTag, hostUrl, "mi", "mi");

            // Any other type, such as "x", goes down the chain untouched.
            default:
                return chain.proceed(logTag);
        }
    }

    /**
     * Returns the experiment reply when ExpManager reports an enabled host with a non-empty
     * address and the reply passes the check for its type; otherwise returns whatever
     * chain.proceed gives.
     */
    private Response2 handleExpRequest(final Chain chain, final LogTag logTag,
                                        String hostUrl, String reqType, String logLabel) throws Exception {
        Pair<Boolean, String> urlPair = ExpManager.getInstance().getExpHost(hostUrl, reqType);
        LogUtil.logDebug(TAG, "IAS " + reqType + " exp host " + urlPair);

        // When the first value is false or the address is empty, no success bookkeeping happens
        // and the request goes down the chain at the end.
        if (urlPair.first && !TextUtils.isEmpty(urlPair.second)) {
            try {
                Response2 response = executeOnHost(urlPair.second, logTag);
                // A null reply counts as code 0, which fails the check for every type and forces
                // the downgrade.
                int code = response == null ? 0 : response.getCode();
                boolean needDowngrade = false;

                switch (reqType) {
                    case "c":
                        // For "c", 200 passes, and a redirect code passes only when the request
                        // does not follow redirects, so a 302 with redirects followed still
                        // downgrades.
                        needDowngrade = !(code == 200 || (NetworkUtils.isRedirectCode(code) && !logTag.isFollowRedirects()));
                        break;
                    case "v":
                        needDowngrade = !(code == 200 || code == 204);
                        break;
                    case "mi":
                        needDowngrade = code != 200;
                        break;
                }

                if (!needDowngrade) {
                    ExpManager.getInstance().onExpSuccess();
                    return response;
                }
            } catch (Exception e) {
                LogUtil.logDebug(TAG, logLabel + " e: " + e);
            }

            LogUtil.logDebug(TAG, logLabel + " start downgrade");
            Response2 response = chain.proceed(logTag);
            int code = response != null ? response.getCode() : 0;
            // The downgrade reply is judged by the same rules as the experiment reply, with "mi"
            // keeping the plain 200 check; only a passing code notifies ExpManager, but the reply
            // is returned either way.
            boolean isSuccess = code == 200;

            if (reqType.equals("c")) {
                isSuccess = code == 200 || (NetworkUtils.isRedirectCode(code) && !logTag.isFollowRedirects());
            } else if (reqType.equals("v")) {
                isSuccess = code == 200 || code == 204;
            }

            if (isSuccess) {
                ExpManager.getInstance().onDowngradeSuccess();
            }
            return response;
        }

        return chain.proceed(logTag);
    }

    /**
     * Builds the connection in a fixed order: headers and timeouts first, then method handling,
     * which may connect and write the body, then the request parses the reply.
     */
    public final Response2 executeOnHost(String hostUrl, LogTag logTag) throws Exception {
        URL httpUrl = new URL(hostUrl);
        HttpURLConnection urlConnection = configureConnection(logTag, (HttpURLConnection) httpUrl.openConnection());
        urlConnection = applyRequestMethod(logTag, httpUrl, urlConnection);
        return logTag.parseResponse(urlConnection);
    }

    public final HttpURLConnection configureConnection(LogTag logTag, HttpURLConnection urlConnection) {
        Map<String, String> headers = logTag.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }

        // The device header is set after the request's own headers, so it replaces any header of
        // the same name.
        urlConnection.setRequestProperty(DeviceInfo.getHeaderName(), DeviceInfo.getHeaderValue());

        // A timeout of zero or less counts as unset and falls back to 30 000 ms.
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

        return urlConnection;
    }

    /**
     * Headers and timeouts must be set before this runs, because writing a POST body or opening
     * the connection commits them.
     */
    public final HttpURLConnection applyRequestMethod(LogTag logTag, URL testUrl, HttpURLConnection urlConnection) throws Exception {
        switch (logTag.getMethod()) {
            case GET:
                LogUtil.logWarn(testUrl.toString());
                boolean instanceFollowRedirects = logTag.isFollowRedirects();
                urlConnection.setInstanceFollowRedirects(instanceFollowRedirects);
                // With redirects followed, NetworkUtils.openConnectionDefault may hand back a
                // different connection object, which replaces the one passed in.
                if (instanceFollowRedirects) {
                    urlConnection = NetworkUtils.openConnectionDefault(urlConnection);
                }
                break;
            case POST:
                urlConnection.setDoOutput(true);
                if (logTag.isChunked()) {
                    // A chunk length of 0 lets HttpURLConnection pick its default chunk size.
                    urlConnection.setChunkedStreamingMode(0);
                }
                byte[] body = logTag.getBody();
                // A null or empty body opens no output stream, though the connection is still
                // marked for output.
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
            // Other methods get headers and timeouts only, with no method-specific setup.
            default:
                break;
        }
        return urlConnection;
    }
}
