/*
 * Holds the connect, read and write timeouts, each 60 by default and read by HttpClientManager as
 * seconds. It also keeps an insertion-ordered map of extra request headers.
 */
package app.http;

import android.support.util.wnVv;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {
    public int connectTimeout = 60;
    public int readTimeout = 60;
    public int writeTimeout = 60;

    //维护附加请求头的集合
    public Map<String, String> headers = new LinkedHashMap<>();

    static {
        wnVv.classes2Init0(174);
    }

    @Override
    public native String toString();
}
