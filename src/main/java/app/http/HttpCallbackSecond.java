/*
 * Implements OkHttp's Callback with the same three final fields as the other callbacks: the client
 * manager, an HttpResponseListener and an HttpResponse, each fixed at construction. Both onFailure
 * and onResponse are native methods with no Java body.
 */
package app.http;

import android.support.util.wnVv;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpCallbackSecond implements Callback {
    public final HttpClientManager manager;
    public final HttpRequests.HttpResponseListener listener;
    public final HttpResponse response;

    static {
        wnVv.classes2Init0(610);
    }

    public HttpCallbackSecond(
            HttpClientManager manager,
            HttpRequests.HttpResponseListener listener,
            HttpResponse response) {
        this.manager = manager;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
