/*
 * Implements OkHttp's Callback by keeping a manager, a listener and a response object in final
 * fields that the constructor sets once. Both onFailure and onResponse are native methods with no
 * Java body, so all handling of these fields happens there.
 */
package app.http;

import android.support.util.wnVv;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpCallbackFirst implements Callback {
    public final HttpClientManager manager;
    public final HttpRequests.HttpResponseListener listener;
    public final HttpResponse response;

    static {
        wnVv.classes2Init0(230);
    }

    public HttpCallbackFirst(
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
