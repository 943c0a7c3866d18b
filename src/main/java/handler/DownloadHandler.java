package handler;

import android.content.Context;

import app.core.AppContextHolder;
import app.download2.DownloadManager2;
import jsbridge.JsHandler;

import org.json.JSONObject;

/**
 * Module "download": starts an app download ("start", {"url":…}) and reports its state
 * ("status", {"url":…} gives {"status":…,"progress":…}) through the app's download manager.
 */
public class DownloadHandler implements JsHandler {

    public static DownloadHandler create() {
        return new DownloadHandler();
    }

    @Override
    public String getName() {
        return "download";
    }

    @Override
    public JSONObject handle(String module, String action, JSONObject params) throws Exception {
        String url = params.optString("url");
        if ("start".equals(action)) {
            DownloadManager2.getInstance().startDownload(url);
            return new JSONObject();
        }
        if ("status".equals(action)) {
            Context context = AppContextHolder.getInstance().getContext();
            DownloadManager2 manager = DownloadManager2.getInstance();
            return new JSONObject().put("status", manager.getStatus(context, url, true))
                    .put("progress", manager.getProgress(context, url));
        }
        return null;
    }
}
