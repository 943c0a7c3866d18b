/*
 * Declares the HttpResponseListener interface that HttpClientManager's void request methods
 * accept, along with native request methods returning HttpResponse. Each instance gets a fresh
 * HttpConfig before the constructor body runs, and the constructor then calls the native ooO0O0OO.
 */
package app.http;

import android.support.util.wnVv;

import java.util.Map;

import okhttp3.RequestBody;

public class HttpRequests {
    public interface HttpResponseListener {
        void onResponse(HttpResponse response);
    }

    public HttpConfig config = new HttpConfig();

    static {
        wnVv.classes2Init0(832);
    }

    public HttpRequests(){
        ooO0O0OO();
    }

    public native HttpResponse O0O0Ooo(String url);

    public native HttpResponse OOO0(String url, String formDataJson);

    public final native HttpResponse OOOOooO(
            String url,
            RequestBody requestBody);

    public native HttpResponse OooooOO(String url, Map<String, String> queryParams);

    public final native void ooO0O0OO();

}
