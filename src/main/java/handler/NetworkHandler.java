package handler;

import jsbridge.JsHandler;

/**
 * Module "network" of a legacy hybrid page.
 */
public class NetworkHandler implements JsHandler {

    public static NetworkHandler create() {
        return new NetworkHandler();
    }

    @Override
    public String getName() {
        return "network";
    }
}
