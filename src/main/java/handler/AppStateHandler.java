package handler;

import ad.AdItem;
import jsbridge.JsHandler;

import org.json.JSONObject;

/**
 * One handler for the app-state modules of a hybrid page: each call goes to the download,
 * package or network module by the name it was registered under.
 */
public class AppStateHandler implements JsHandler {
    public final AdItem settings;
    private final DownloadHandler download = DownloadHandler.create();
    private final PackageHandler packages = PackageHandler.create();
    private final NetworkHandler network = NetworkHandler.create();

    public AppStateHandler(AdItem settings) {
        this.settings = settings;
    }

    @Override
    public String getName() {
        return "appState";
    }

    @Override
    public JSONObject handle(String module, String action, JSONObject params) throws Exception {
        if (download.getName().equals(module)) {
            return download.handle(module, action, params);
        }
        if (packages.getName().equals(module)) {
            return packages.handle(module, action, params);
        }
        if (network.getName().equals(module)) {
            return network.handle(module, action, params);
        }
        return null;
    }
}
