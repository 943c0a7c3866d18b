/*
 * Holds an ad's settings for a hybrid page's bridge, under the module name "proxy".
 */
package proxy;

import ad.AdItem;
import jsbridge.JsHandler;

/**
 * Module "proxy" of a hybrid page.
 */
public class ProxyHandler implements JsHandler {
    public final AdItem settings;

    public ProxyHandler(AdItem settings) {
        this.settings = settings;
    }

    @Override
    public String getName() {
        return "proxy";
    }
}
