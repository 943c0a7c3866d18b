package dynamic.view;

import org.json.JSONObject;

/**
 * BaseView skips JSON binding when evaluate returns true, and builds listeners only while isActive
 * is true.
 */
public class Evaluator {

    public boolean evaluate(JSONObject v) {
        throw null;
    }

    public boolean isActive() {
        throw null;
    }
}
