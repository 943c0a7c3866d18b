/*
 * Builds one OkHttpClient per instance from a fresh HttpConfig and declares native request
 * methods. They take a URL plus a byte, text or RequestBody payload, parameter or header maps, or
 * a save path. Methods returning void take an HttpResponseListener and a location string, and most
 * of the others return an HttpResponse. Class-wide state is a static instance field, a state value
 * starting at -1 and one ReentrantLock, which the static initializer creates after the
 * classes2Init0 call.
 */
package app.http;

import android.support.util.wnVv;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class HttpClientManager {

    /**
     * Not final, so getTag returns whatever TAG holds at the moment it is called.
     */
    public static String TAG = "HttpClientManager";

    public static HttpClientManager instance;
    public static int state = -1;
    public OkHttpClient client;
    public HttpConfig config;

    public static ReentrantLock lock;

    static {
        wnVv.classes2Init0(48);
        lock = new ReentrantLock();
    }

    public HttpClientManager() {
        // Each timeout comes from HttpConfig in seconds, 60 by default, and Proxy.NO_PROXY makes
        // every connection direct, ignoring any system proxy. If creating the config or building
        // the client throws, the exception is dropped and the fields stay null.
        try {
            config = new HttpConfig();

            // 构建客户端
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static native HttpClientManager OOoOo();

    public native HttpResponse O0O0O0o0(String url, byte[] body);

    public native void O0ooOOOO(
            String url,
            String savePath,
            HttpRequests.HttpResponseListener callback,
            String location);

    public native HttpResponse O0ooOOo0(String url, byte[] body);

    public native HttpResponse OOO0(String url);

    public final native void OOOOo0OO(
            String url,
            RequestBody body,
            HttpRequests.HttpResponseListener callback,
            String location);

    public native HttpResponse OOOOooO(String url, Map<String, String> params);

    public final native String OOo0O0oo(String url, Map<String, String> headers);

    public native HttpResponse OOoO(String url, RequestBody body);

    public native void OooooOO(
            String url,
            Map<String, String> formData,
            Map<String, String> headers,
            HttpRequests.HttpResponseListener callback,
            String location);

    public native HttpResponse oOoO0(String url, RequestBody body);

    public native void ooO0O0OO(
            String url,
            Map<String, String> params,
            HttpRequests.HttpResponseListener callback,
            String location);

    public native HttpResponse ooOOo0oo(String url, String text);
}
