package handler;

import jsbridge.JsHandler;

/**
 * Module "package" of a legacy hybrid page.
 */
public class PackageHandler implements JsHandler {

    public static PackageHandler create() {
        return new PackageHandler();
    }

    @Override
    public String getName() {
        return "package";
    }
}
