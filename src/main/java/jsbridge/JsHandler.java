package jsbridge;

import org.json.JSONObject;

/**
 * One native module the page can call through the bridge.
 */
public interface JsHandler {
    String getName();

    /**
     * The answer to one call of the module registered under {@code module}; null when the
     * action is unknown.
     */
    JSONObject handle(String module, String action, JSONObject params) throws Exception;
}
