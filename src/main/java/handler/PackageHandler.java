package handler;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.AppContextHolder;
import jsbridge.JsHandler;

import org.json.JSONObject;

/**
 * Module "package": whether an app is installed ({"pkg":…} gives {"installed":…}).
 */
public class PackageHandler implements JsHandler {

    public static PackageHandler create() {
        return new PackageHandler();
    }

    @Override
    public String getName() {
        return "package";
    }

    @Override
    public JSONObject handle(String module, String action, JSONObject params) throws Exception {
        if (!"isInstalled".equals(action)) {
            return null;
        }
        Context context = AppContextHolder.getInstance().getContext();
        boolean installed = false;
        try {
            installed = context.getPackageManager().getPackageInfo(params.optString("pkg"), 0) != null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new JSONObject().put("installed", installed);
    }
}
