/*
 * Decides whether the current network lets an HTTP probe reach the expected content, and caches a
 * pass or fail result per network. There are two lazily created singletons, one for mode 1 and one
 * for mode 2. startCheck runs checkNetwork, either posted off the main looper or inline.
 * checkNetwork builds the probe URL and calls followRedirects, which loops over openConnection and
 * readPortalResponse. Redirects come back through handleRedirect throwing RedirectException.
 * hasPassedCheck re-runs the check when the cached network identifier changes and waits on mLock,
 * which the worker notifies after writing mState and mSsid.
 */
package com.vivo.ic.dm.config;

import app.crypto.StringDecoder;
import crypto.TextDecoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.NetworkManager;
import com.vivo.ic.dm.thread.HandlerManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 检测 HTTP 重定向
 */
public class CaptivePortalChecker {

    /**
     * STATE_NONE and STATE_IDLE share the value 0, so a public caller comparing against STATE_NONE
     * is comparing against the idle state.
     */
    public static final int STATE_NONE = 0;
    private static final int STATE_IDLE = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCESS = 3;
    /**
     * Applied to both the connect timeout and the read timeout, so one slow probe can take up to
     * twelve seconds.
     */
    private static final int TIMEOUT_MS = 6000;
    /**
     * After this many followed redirects, handleRedirect returns without throwing, and a further
     * 3xx response ends the probe as a failure.
     */
    public static final int MAX_REDIRECTS = 7;
    /**
     * Checked only when a socket timeout occurs, but followRedirects counts redirects in the same
     * counter. For example, two redirects followed by one timeout already reaches 3 and stops the
     * probe.
     */
    private static final int MAX_RETRIES = 3;
    private static final int MAX_PROBES = 6;
    private static CaptivePortalChecker sInstance;
    private static CaptivePortalChecker sAltInstance;
    /**
     * Regexes matched case-insensitively against a 200 or 204 body; the check passes on the first
     * one found anywhere in the content.
     */
    private static final String[] PORTAL_PATTERNS = {
    };
    public static final String ENCODED_TEXT = StringDecoder.decodeAndDecrypt(new byte[]{
    }, 209);
    /**
     * Guards the worker's final write of mState and mSsid together with notifyAll, and the waiting
     * done in hasPassedCheck.
     */
    private final Object mLock = new Object();
    /**
     * 1 for getInstance and 2 for getAltInstance. It selects the branch in checkNetwork and is
     * passed to NetworkManager.openConnection.
     */
    private int mMode;
    /**
     * Null means checkNetwork builds the URL from ConfigStore on first use. An empty string makes
     * every check fail. The constructor may preset it.
     */
    public String mProbeUrl = null;
    /**
     * Volatile so the unsynchronized reads in ensureChecked, startCheck and hasPassedCheck see the
     * worker thread's writes.
     */
    private volatile int mState = STATE_IDLE;
    //缓存 wifi ssid
    private String mSsid = null;
    private static final String SPARE_TEXT = TextDecoder.decodeAndDecrypt(new byte[]{
    }, 202);
    private static final String EXTRA_TEXT = TextDecoder.decodeAndDecrypt(new byte[]{
    }, 24);

    /**
     * Reads a value through lookupOrDefault. Unless it equals one fixed value, mProbeUrl is preset
     * here, so checkNetwork never consults ConfigStore for this instance.
     */
    private CaptivePortalChecker(int mode) {
        mMode = mode;
        String value = lookupOrDefault(TextDecoder.decodeAndDecrypt(new byte[]{
        }, 115),
                StringDecoder.decodeAndDecrypt(new byte[]{
                }, 91));
        if (!value.equals(TextDecoder.decodeAndDecrypt(new byte[]{
        }, 6))) {
            mProbeUrl = TextDecoder.decodeAndDecrypt(new byte[]{
            }, 59);
        }
    }

    /**
     * Starts a check only if none has ever run. A finished FAILED or SUCCESS state is not retried
     * from here.
     */
    public void ensureChecked(Context context) {
        if (mState == STATE_IDLE) {
            startCheck(context);
        }
    }

    /**
     * Re-runs the check when there is no cached identifier, the identifier changed, or the last
     * result was not SUCCESS, then returns whether the state is SUCCESS. Called on the main
     * thread, the probe is posted and this waits at most 5000 ms; a probe still running then
     * yields false. Called on any other thread, startCheck has already finished inline, so the
     * wait is skipped.
     */
    public boolean hasPassedCheck(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String ssid = getNetworkIdentifier(context);
        if (mSsid == null || !mSsid.equals(ssid) || mState != STATE_SUCCESS) {
            startCheck(context);
            // The state test happens under the same lock the worker holds while setting the result
            // and notifying, so a notifyAll cannot slip in between the test and the wait.
            synchronized (mLock) {
                if (mState != STATE_FAILED && mState != STATE_SUCCESS) {
                    try {
                        mLock.wait(5000);
                    } catch (InterruptedException e) {
                        // An interrupt is logged and swallowed; the method then returns whatever
                        // the state is at that moment.
                        e.printStackTrace();
                    }
                }
            }
        }
        return mState == STATE_SUCCESS;
    }

    /**
     * If a check is already running, only the mode is logged. Otherwise the state moves to
     * CHECKING and checkNetwork runs with this instance's mode.
     */
    public void startCheck(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        if (mState == STATE_CHECKING) {
            VLog.i(TextDecoder.decodeAndDecrypt(new byte[]{
            }, 17), StringDecoder.decodeAndDecrypt(new byte[]{
            }, 118) + mMode);
        } else {
            mState = STATE_CHECKING;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    boolean pass = checkNetwork(context, mMode);
                    synchronized (mLock) {
                        // The result and the identifier it belongs to are stored together under
                        // the lock, so a woken waiter sees a consistent pair.
                        mState = pass ? STATE_SUCCESS : STATE_FAILED;
                        mSsid = getNetworkIdentifier(context);
                        VLog.i(StringDecoder.decodeAndDecrypt(new byte[]{
                        }, 188), TextDecoder.decodeAndDecrypt(new byte[]{
                        }, 163) +
                                mSsid + StringDecoder.decodeAndDecrypt(new byte[]{
                                }, 12) + mState);
                        mLock.notifyAll();
                    }
                }
            };

            // Android forbids network I/O on the main looper, so from there the task is posted
            // through HandlerManager. On any other thread it runs inline, and startCheck blocks
            // for the whole probe.
            Looper current = Looper.myLooper();
            if (current == Looper.getMainLooper()) {
                HandlerManager.getInstance().post3(task, TextDecoder.decodeAndDecrypt(new byte[]{
                }, 77));
            } else {
                task.run();
            }
        }
    }

    /**
     * Lazily creates the mode-1 instance, re-testing the field under the class lock so concurrent
     * first calls build only one.
     */
    public static CaptivePortalChecker getInstance() {
        if (sInstance == null) {
            synchronized (CaptivePortalChecker.class) {
                if (sInstance == null)
                    sInstance = new CaptivePortalChecker(1);
            }
        }
        return sInstance;
    }

    /**
     * Same lazy pattern as getInstance, for the mode-2 instance.
     */
    public static CaptivePortalChecker getAltInstance() {
        if (sAltInstance == null) {
            synchronized (CaptivePortalChecker.class) {
                if (sAltInstance == null)
                    sAltInstance = new CaptivePortalChecker(2);
            }
        }
        return sAltInstance;
    }

    /**
     * Prefers the Wi-Fi SSID and falls back to carrier digits when not on Wi-Fi or when the SSID
     * is empty. Switching between the two therefore changes the cache key.
     */
    private String getNetworkIdentifier(Context context) {
        String wifi = getWifiSsid(context);
        if (!TextUtils.isEmpty(wifi)) {
            return wifi;
        }
        return getCarrierCode(context);
    }

    /**
     * Returns "0" when there is no telephony service or the operator code is null or shorter than
     * 5 characters, and null when the outer try fails. Otherwise it keeps digits from the first
     * six characters, skipping leading non-digits and stopping at the first non-digit after a
     * digit. For example, "46001" gives "46001" and "460-01" gives "460".
     */
    private String getCarrierCode(Context context) {
        if (context == null)
            return null;
        try {
            TelephonyManager localTelephonyManager = (TelephonyManager) context.getSystemService(TextDecoder.decodeAndDecrypt(new byte[]{
                    100, 82, 49, 121, 72, 72, 107, 61, 10
            }, 5));
            if (localTelephonyManager == null)
                return String.valueOf(0);
            String str = localTelephonyManager.getSimOperator();
            if (str == null || str.length() < 5)
                return String.valueOf(0);
            StringBuilder localStringBuilder = new StringBuilder();
            try {
                // The bound is min(length, 6), so an operator code longer than six characters
                // contributes only its first six.
                for (int i = 0; i < (str.length() > 6 ? 6 : str.length()); i++) {
                    if (!Character.isDigit(str.charAt(i))) {
                        if (localStringBuilder.length() > 0)
                            break;
                    } else {
                        localStringBuilder.append(str.charAt(i));
                    }
                }
                return localStringBuilder.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                return String.valueOf(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null unless the active network is Wi-Fi. The SSID string is returned exactly as
     * WifiInfo reports it. The WifiManager is taken from the application context.
     */
    private String getWifiSsid(Context context) {
        if (context == null)
            return null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(TextDecoder.decodeAndDecrypt(new byte[]{
            }, 29));
            if (cm == null)
                return null;
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || ConnectivityManager.TYPE_WIFI != networkInfo.getType())
                return null;
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(
                    StringDecoder.decodeAndDecrypt(new byte[]{
                    }, 172));
            if (wm == null)
                return null;
            WifiInfo info = wm.getConnectionInfo();
            if (info == null)
                return null;
            return info.getSSID();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Loads a class by name through reflection and invokes its static single-String method with
     * the key. Any Throwable, a null result or an empty result falls back to def.
     */
    private static String lookupOrDefault(String key, String def) {
        String result = null;
        try {
            Class<?> clz = Class.forName(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 87));
            Method method = clz.getMethod(TextDecoder.decodeAndDecrypt(new byte[]{
            }, 77), String.class);
            result = (String) method.invoke(null, key);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (result == null || result.length() == 0) {
            result = def;
        }
        return result;
    }

    private boolean checkNetwork(Context context, int mode) {
        // The URL is built only while mProbeUrl is null. It is a fixed prefix plus the configured
        // domain plus a fixed suffix.
        if (mProbeUrl == null) {
            String domain = ConfigStore.getInstance().getValue(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 141), null);
            if (domain == null) {
                // Empty rather than null, so later checks on this instance fail straight away
                // without reading ConfigStore again.
                mProbeUrl = "";
            } else {
                mProbeUrl = TextDecoder.decodeAndDecrypt(new byte[]{
                }, 140) + domain +
                        StringDecoder.decodeAndDecrypt(new byte[]{
                        }, 255);
            }
        }
        if (TextUtils.isEmpty(mProbeUrl)) {
            return false;
        }
        // Mode 2 probes whatever the network type. Mode 1 probes only on a connected Wi-Fi network
        // and fails on mobile or with no active network.
        if (mode == 2) {
            return followRedirects(mode);
        }

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{
        }, 39));
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return false;
        } else if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED &&
                netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return followRedirects(mode);
        }
        return false;
    }

    /**
     * Opens the current URL and reads it. A RedirectException means handleRedirect has already
     * advanced state.currentUrl, so the loop simply retries. A timeout counts as a probe and stops
     * after MAX_RETRIES. Any other exception breaks out with false, and a null connection returns
     * false at once.
     */
    private boolean followRedirects(int mode) {
        RedirectState state = new RedirectState();
        state.currentUrl = state.originalUrl = mProbeUrl;
        int probeCount = 0;
        boolean completed = false;
        boolean result = false;
        // The limit of 10 is a backstop. Redirects alone stop throwing after MAX_REDIRECTS, which
        // halts the loop sooner.
        while (!completed && probeCount < 10) {
            HttpURLConnection conn = null;
            try {
                conn = openConnection(state.currentUrl, mode);
                if (conn == null)
                    return false;
                // 检测连接
                boolean contentMatched = readPortalResponse(state, conn);
                // Any normal return from readPortalResponse ends the loop, including its I/O-error
                // paths that return false.
                completed = true;
                result = contentMatched;
            } catch (RedirectException e) {
                VLog.i(TextDecoder.decodeAndDecrypt(new byte[]{
                }, 69), TextDecoder.decodeAndDecrypt(new byte[]{
                }, 199) + probeCount);
                probeCount++;
            } catch (SocketTimeoutException e) {
                VLog.i(TextDecoder.decodeAndDecrypt(new byte[]{
                }, 81), StringDecoder.decodeAndDecrypt(new byte[]{
                }, 216) + probeCount);
                probeCount++;
                if (probeCount >= MAX_RETRIES) {
                    completed = true;
                    result = false;
                }
            } catch (Exception e) {
                String errorMsg = TextDecoder.decodeAndDecrypt(new byte[]{
                }, 30) + e;
                VLog.i(StringDecoder.decodeAndDecrypt(new byte[]{
                }, 66), errorMsg);
                e.printStackTrace();
                break;
            } finally {
                // Runs on every path, including the redirect retry, so each iteration's connection
                // is released before the next one opens.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        String summary = StringDecoder.decodeAndDecrypt(new byte[]{
        }, 242) + result + TextDecoder.decodeAndDecrypt(new byte[]{
        }, 164) + mMode;
        VLog.i(StringDecoder.decodeAndDecrypt(new byte[]{
        }, 114), summary);
        return result;
    }

    /**
     * Returns null when NetworkManager yields no connection. Otherwise it applies the 6000 ms
     * timeouts and two request headers before the caller sends anything.
     */
    private HttpURLConnection openConnection(String url, int mode) throws IOException {
        URL obj = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) NetworkManager.getInstance().openConnection(obj, null, mode);
        if (conn == null)
            return null;
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(TextDecoder.decodeAndDecrypt(new byte[]{
        }, 77), TextDecoder.decodeAndDecrypt(new byte[]{
        }, 148));
        conn.setRequestProperty(StringDecoder.decodeAndDecrypt(new byte[]{
        }, 92), StringDecoder.decodeAndDecrypt(new byte[]{
        }, 155));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;
    }

    /**
     * A 200 or 204 response is read fully and checked against PORTAL_PATTERNS. A 301, 302, 303 or
     * 307 goes to handleRedirect. Any other code, an unverified TLS peer or another I/O error
     * gives false.
     */
    private boolean readPortalResponse(RedirectState state, HttpURLConnection conn) throws RedirectException {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            int respCode = conn.getResponseCode();
            VLog.d(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 168), TextDecoder.decodeAndDecrypt(new byte[]{
            }, 97) + respCode + "");
            switch (respCode) {
                case HttpURLConnection.HTTP_NO_CONTENT:
                case HttpURLConnection.HTTP_OK:
                    is = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decodeAndDecrypt(new byte[]{
                    }, 211)));
                    StringBuilder contentBuilder = new StringBuilder();
                    // Lines are joined without separators, so a pattern cannot rely on line breaks
                    // in the body.
                    for (String line; (line = reader.readLine()) != null; ) {
                        contentBuilder.append(line);
                    }
                    String content = contentBuilder.toString();
                    VLog.d(StringDecoder.decodeAndDecrypt(new byte[]{
                    }, 110), TextDecoder.decodeAndDecrypt(new byte[]{
                    }, 107) + content);
                    // 内容匹配任一规则时才算通过
                    if (!TextUtils.isEmpty(content)) {
                        for (String pattern : PORTAL_PATTERNS) {
                            Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(content);
                            if (m.find()) {
                                VLog.d(StringDecoder.decodeAndDecrypt(new byte[]{
                                }, 34), TextDecoder.decodeAndDecrypt(new byte[]{
                                }, 107) + m.group());
                                return true;
                            }
                        }
                    }
                    return false;
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                // 307 has no constant in HttpURLConnection, so it is written as a literal.
                case 307:
                    // Reached only when handleRedirect declined to follow the redirect (limit
                    // reached, no Location header or an unparsable URI), and that outcome counts
                    // as a failure.
                    handleRedirect(state, conn, respCode);
                    return false;
                default:
                    break;
            }
            return false;
        } catch (SSLPeerUnverifiedException e) {
            VLog.i(TextDecoder.decodeAndDecrypt(new byte[]{
            }, 1), StringDecoder.decodeAndDecrypt(new byte[]{
            }, 73) + e);
            return false;
        } catch (IOException e) {
            VLog.i(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 171), TextDecoder.decodeAndDecrypt(new byte[]{
            }, 74) + e);
            e.printStackTrace();
        } finally {
            // The stream and the reader are each closed in their own try, so a failure closing one
            // does not skip the other.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Relative Location values are resolved against originalUrl, not currentUrl. For example, with
     * a base path of /p/q on some host, the value "r" becomes /p/r on that host, whatever URL
     * produced the redirect.
     */
    private void handleRedirect(RedirectState state, HttpURLConnection conn, int respCode) throws RedirectException {
        String msg = TextDecoder.decodeAndDecrypt(new byte[]{
        }, 68) + respCode;
        VLog.i(TextDecoder.decodeAndDecrypt(new byte[]{
        }, 219), msg);
        if (state.redirectCount >= MAX_REDIRECTS) {
            return;
        }
        String location = conn.getHeaderField(StringDecoder.decodeAndDecrypt(new byte[]{
        }, 116));
        if (TextUtils.isEmpty(location)) {
            return;
        }
        String msglocation = StringDecoder.decodeAndDecrypt(new byte[]{
        }, 44) + location;
        VLog.d(TextDecoder.decodeAndDecrypt(new byte[]{
        }, 188), msglocation);
        try {
            URI base = new URI(state.originalUrl);
            URI next = new URI(location);
            location = base.resolve(next).toString();
        } catch (URISyntaxException ex) {
            String logMsg = TextDecoder.decodeAndDecrypt(new byte[]{
            }, 125) +
                    location + StringDecoder.decodeAndDecrypt(new byte[]{
                    }, 244) + state.originalUrl;
            VLog.d(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 225), logMsg);
            return;
        }
        // Counting happens before the throw, so the MAX_REDIRECTS test at the top applies on the
        // next redirect.
        state.redirectCount++;
        state.currentUrl = location;
        throw new RedirectException();
    }

    /**
     * Extends Throwable rather than Exception, so it passes through the IOException handlers in
     * readPortalResponse. Only followRedirects' dedicated catch sees it.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * One instance per followRedirects run. currentUrl is the next URL to open, originalUrl is the
     * base for resolving redirects, and redirectCount is compared with MAX_REDIRECTS.
     */
    public static class RedirectState {
        int redirectCount;
        String currentUrl;
        String originalUrl;

        private RedirectState() {
        }
    }
}
