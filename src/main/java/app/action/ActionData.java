/*
 * Holds one action's settings and a JSON payload, and fills that payload by running each named
 * extractor expression against a source JSON object. Extractors that yield null add nothing.
 * Before the first fill each extractor is copied for the run; after a fill succeeds the stored
 * extractors are used directly.
 */
package app.action;

import app.util.LogUtil;

import java.util.Map;

import app.style.AbstractExpression;
import app.style.Expression;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionData {

    public boolean initialized;

    public String actionName;
    public int actionType;
    public JSONObject sourceJson;
    public JSONObject extraJson;
    public JSONObject payload;
    public Map<String, AbstractExpression> extractors;

    /**
     * The payload must already exist. putOpt adds nothing when the key or the value is null, and a
     * JSONException is logged and swallowed, so one bad value does not stop the fill.
     */
    public void putField(String key, Object raw) {
        try {
            payload.putOpt(key, raw);
        } catch (JSONException e) {
            LogUtil.logThrowable(e.getMessage(), e);
        }
    }

    public void fillFrom(JSONObject source) {
        // A null or empty source or extractor map returns without touching the payload and leaves
        // initialized unchanged.
        if (source != null && extractors != null
                && source.length() > 0
                && extractors.size() > 0) {
            for (Map.Entry<String, AbstractExpression> entry : extractors.entrySet()) {
                Expression exp = initialized ? (Expression) entry.getValue() : entry.getValue().copy();

                // 将 JSONObject 作为原始数据取值（参数为 root）
                Object raw = exp.getRaw(source);

                if (raw == null) {
                    continue;
                }
                // 将当前扩展取值填充到 actionData.payload
                putField(entry.getKey(), raw);
            }
            // 标识为已初始化过
            initialized = true;
        }
    }
}
