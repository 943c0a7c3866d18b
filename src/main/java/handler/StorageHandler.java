package handler;

import jsbridge.JsHandler;

/**
 * Module "storage" of a legacy hybrid page.
 */
public class StorageHandler implements JsHandler {

    public static StorageHandler create() {
        return new StorageHandler();
    }

    @Override
    public String getName() {
        return "storage";
    }
}
