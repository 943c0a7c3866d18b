package handler;

import jsbridge.JsHandler;

/**
 * Module "download" of a legacy hybrid page.
 */
public class DownloadHandler implements JsHandler {

    public static DownloadHandler create() {
        return new DownloadHandler();
    }

    @Override
    public String getName() {
        return "download";
    }
}
