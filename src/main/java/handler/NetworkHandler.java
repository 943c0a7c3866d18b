package handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContextHolder;
import jsbridge.JsHandler;

import org.json.JSONObject;

/**
 * Module "network": the kind of the active connection, "wifi", "mobile", "other" or "none".
 */
public class NetworkHandler implements JsHandler {

    public static NetworkHandler create() {
        return new NetworkHandler();
    }

    @Override
    public String getName() {
        return "network";
    }

    @Override
    public JSONObject handle(String module, String action, JSONObject params) throws Exception {
        if (!"getType".equals(action)) {
            return null;
        }
        Context context = AppContextHolder.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        String type;
        if (info == null || !info.isConnected()) {
            type = "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = "mobile";
        } else {
            type = "other";
        }
        return new JSONObject().put("type", type);
    }
}
