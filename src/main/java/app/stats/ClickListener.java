package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra key/value pairs of one stats event.
 */
public class ClickListener {
    public final JSONObject params;

    public ClickListener() {
        this(new JSONObject());
    }

    public ClickListener(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }

    /**
     * A null key is skipped; a null value removes the key.
     */
    public ClickListener put(String key, Object value) {
        if (key != null) {
            try {
                params.put(key, value);
            } catch (JSONException ignored) {
            }
        }
        return this;
    }
}
