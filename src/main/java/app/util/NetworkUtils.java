/*
 * Reports the device's network state through ConnectivityManager and helps open HTTP connections.
 * detectNetworkType maps the active network to WIFI, a mobile generation or UNKNOWN.
 * getNetworkType uses detectNetworkType below API 24 and returns cachedNetworkType from API 24 on.
 * openConnection can reopen a connection's URL through a given Network, while connection reporting
 * and redirect handling go to gdtadv with numeric codes. The volatile static fields are shared by
 * all callers without further locking.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import app.core.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.net.NetworkType;
import yaq.gdtadv;

public class NetworkUtils {

    /**
     * getNetworkType returns this field from API 24 on. This class never assigns it, so it reads
     * null until something does.
     */
    public static volatile NetworkType cachedNetworkType;
    public static final boolean belowApi24 = Build.VERSION.SDK_INT < 24;
    public static volatile boolean checked = false;
    public static volatile int redirectLimit = 2;
    public static volatile String urlPatternSource = "";
    public static volatile String domainPatternSource = "";
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. Both patterns are compiled once at class load from the
     * source strings above, so later changes to those strings do not recompile them.
     */
    public static volatile Pattern urlPattern = Pattern.compile(urlPatternSource, 2);
    public static volatile Pattern domainPattern = Pattern.compile(domainPatternSource, 2);

    static {
        AppContextHolder.getInstance().getPackageName();
        StringDecoder2.decodeAndDecrypt(new byte[]{}, 242);
    }

    public static HttpURLConnection openConnection(HttpURLConnection httpURLConnection, Network network) throws IOException {
        if (httpURLConnection != null) {
            AppContextHolder.getInstance().getPackageName();
            StringDecoder.decode(new byte[]{}, 197);
            // With a Network, a new connection for the same URL is opened through it and returned
            // instead of the given one. A null Network returns the input, and null input returns
            // null.
            return network == null ? httpURLConnection : (HttpURLConnection) network.openConnection(httpURLConnection.getURL());
        }
        return null;
    }

    public static void reportConnection(HttpURLConnection httpURLConnection, URL url) {
        gdtadv.getVresult(435, 1, httpURLConnection, url);
    }

    public static Pair<HttpURLConnection, Boolean> getRedirectResult(HttpURLConnection httpURLConnection, URL url) {
         return (Pair<HttpURLConnection, Boolean>) gdtadv.getobjresult(437, 1, httpURLConnection, url);
    }

    public static boolean isRedirectCode(int i) {
        // Only 302, 301 and 303 count as redirects; other 3xx codes such as 307 and 308 return
        // false.
        return i == HttpURLConnection.HTTP_MOVED_TEMP || i == HttpURLConnection.HTTP_MOVED_PERM || i == HttpURLConnection.HTTP_SEE_OTHER;
    }

    public static HttpURLConnection openConnectionDefault(HttpURLConnection httpURLConnection) throws IOException {
        return openConnection(httpURLConnection, null);
    }

    public static NetworkType getNetworkType() {
        if (belowApi24) {
            // Below API 24 the type is queried on every call, with no caching.
            return detectNetworkType();
        }
        return cachedNetworkType;
    }

    public static NetworkType detectNetworkType() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getInstance().getContext().getSystemService(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return NetworkType.UNKNOWN;
            }
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                // getMobileNetworkType looks up the active network a second time.
                return getMobileNetworkType(connectivityManager);
            }
            if (type == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
        } catch (Exception ignored) {
        }
        // Reached for connection types other than mobile and Wi-Fi, and after any exception.
        return NetworkType.UNKNOWN;
    }

    public static NetworkType getMobileNetworkType(ConnectivityManager connectivityManager) {
        AppContextHolder.getInstance().getSdkVersion();
        int subtype = 0;
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                subtype = activeNetworkInfo.getSubtype();
            }
        } catch (Throwable th) {
        }
        // Subtype values follow the TelephonyManager network-type constants. A subtype of 0, which
        // is also what remains when the lookup fails, gives UNKNOWN, as does any unlisted value.
        switch (subtype) {
            case 1:
            case 2:
            case 16:
                return NetworkType.NET_2G;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 17:
                return NetworkType.NET_3G;
            case 13:
            case 15:
            case 18:
            case 19:
            case 20:
                return NetworkType.NET_4G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.getInstance().getContext();
        boolean z = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 141));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The network counts as connected only if both isConnected and the CONNECTED state
            // agree. A null manager or any Throwable gives false.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                z = true;
            }
            return z;
        } catch (Throwable th) {
            return false;
        }
    }
}
