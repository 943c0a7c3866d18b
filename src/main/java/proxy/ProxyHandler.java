package proxy;

import ad.AdItem;
import jsbridge.JsHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Module "proxy": fetches a URL for the page ("get", {"url":…} gives {"status":…,"body":…}).
 * Calls arrive on the bridge's thread, so the request runs there.
 */
public class ProxyHandler implements JsHandler {
    public final AdItem settings;
    private final OkHttpClient client = new OkHttpClient();

    public ProxyHandler(AdItem settings) {
        this.settings = settings;
    }

    @Override
    public String getName() {
        return "proxy";
    }

    @Override
    public JSONObject handle(String module, String action, JSONObject params) throws Exception {
        if (!"get".equals(action)) {
            return null;
        }
        Response response = client.newCall(new Request.Builder().url(params.getString("url")).build()).execute();
        try {
            return new JSONObject().put("status", response.code()).put("body", response.body().string());
        } finally {
            response.body().close();
        }
    }
}
