package handler;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContextHolder;
import jsbridge.JsHandler;

import org.json.JSONObject;

/**
 * Module "storage": the page's own key/value store ("get" and "set" with {"key":…,"value":…}).
 */
public class StorageHandler implements JsHandler {

    public static StorageHandler create() {
        return new StorageHandler();
    }

    @Override
    public String getName() {
        return "storage";
    }

    @Override
    public JSONObject handle(String module, String action, JSONObject params) throws Exception {
        SharedPreferences prefs = AppContextHolder.getInstance().getContext()
                .getSharedPreferences("hybrid_storage", Context.MODE_PRIVATE);
        String key = params.optString("key");
        if ("get".equals(action)) {
            return new JSONObject().put("value", prefs.getString(key, null));
        }
        if ("set".equals(action)) {
            prefs.edit().putString(key, params.optString("value")).apply();
            return new JSONObject();
        }
        return null;
    }
}
