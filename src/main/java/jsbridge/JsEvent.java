package jsbridge;

import org.json.JSONObject;

/**
 * An event for the page, delivered as a DOM CustomEvent whose detail is the body.
 */
public class JsEvent {
    public final String name;
    public final JSONObject body;

    public JsEvent(String name, JSONObject body) {
        this.name = name;
        this.body = body == null ? new JSONObject() : body;
    }

    public String toScript() {
        return "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name) + ",{detail:" + body + "}));";
    }
}
