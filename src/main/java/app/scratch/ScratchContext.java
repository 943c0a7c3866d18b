/*
 * Carries a gesture's position and name, plus a mutable JSON parameter map that handlers read
 * settings from and write events into. Optional expressions can pull values out of raw JSON into
 * that map. A progress counter sits alongside for callers to set and read.
 */
package app.scratch;

import app.style.AbstractExpression;
import app.style.Expression;
import app.util.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScratchContext {
    public final int position;
    public final String name;
    public final String tag;
    public final JSONObject params;

    public final Map<String, AbstractExpression> extractors;
    public final String sourceKey;
    public final JSONObject extras;
    public final boolean enabled;
    public final JSONObject rawParams;
    public final String label;
    public final String key;
    public boolean extracted = false;

    public int progress = 0;

    /**
     * Only params gets a fresh object here; every other optional member is null and enabled is
     * false.
     */
    public ScratchContext(int position, String name) {
        this.position = position;
        this.name = name;
        this.tag = null;
        this.params = new JSONObject();
        this.extractors = null;
        this.sourceKey = null;
        this.extras = null;
        this.rawParams = null;
        this.enabled = false;
        this.label = null;
        this.key = null;
    }

    public int getProgress() {
        return this.progress;
    }

    public void collectParams(JSONObject raw) {
        if (raw != null && this.extractors != null && raw.length() > 0 &&
            this.extractors.size() > 0) {
            for (Map.Entry<String, AbstractExpression> e : this.extractors.entrySet()) {
                // On the first pass each expression is copied before use; once extracted is set,
                // the stored expression is used directly.
                Expression extractor =
                    (this.extracted) ? (Expression) e.getValue() : e.getValue().copy();
                Object value = extractor.getRaw(raw);
                // A null result leaves any existing entry under that key untouched.
                if (value == null) continue;
                this.putParam(e.getKey(), value);
            }
            this.extracted = true;
        }
    }

    public void setProgress(int value) {
        this.progress = value;
    }

    public void putParam(String key, Object value) {
        try {
            // putOpt stores nothing when the key or value is null; a JSONException is logged, not
            // thrown.
            this.params.putOpt(key, value);
        } catch (JSONException e) {
            LogUtil.logThrowable(e.getMessage(), e);
        }
    }
}
