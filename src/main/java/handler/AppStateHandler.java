package handler;

import ad.AdItem;
import jsbridge.JsHandler;

/**
 * The app-state module of a hybrid page, registered under the download, package and
 * network names.
 */
public class AppStateHandler implements JsHandler {
    public final AdItem settings;

    public AppStateHandler(AdItem settings) {
        this.settings = settings;
    }

    @Override
    public String getName() {
        return "appState";
    }
}
