package handler;

import app.core.AppContextHolder;
import jsbridge.JsHandler;

import org.json.JSONObject;

/**
 * Module "settings": "get" gives the SDK settings kept under the page's settings key, or {}.
 */
public class SettingsHandler implements JsHandler {
    public final String settingsKey;

    public SettingsHandler(String settingsKey) {
        this.settingsKey = settingsKey;
    }

    @Override
    public String getName() {
        return "settings";
    }

    @Override
    public JSONObject handle(String module, String action, JSONObject params) throws Exception {
        if (!"get".equals(action)) {
            return null;
        }
        JSONObject settings = settingsKey == null ? null
                : AppContextHolder.getInstance().getSettings().optJSONObject(settingsKey);
        return settings == null ? new JSONObject() : settings;
    }
}
