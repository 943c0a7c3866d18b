package handler;

import jsbridge.JsHandler;

/**
 * Module "settings": the SDK settings kept under the page's settings key.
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
}
