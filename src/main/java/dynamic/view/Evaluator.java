package dynamic.view;

import org.json.JSONObject;

/**
 * BaseView skips JSON binding when evaluate returns true, and builds listeners only while isActive
 * is true.
 */
public class Evaluator {

    // With no condition of its own, an evaluator lets all data through and is always active.
    public boolean evaluate(JSONObject v) {
        return false;
    }

    public boolean isActive() {
        return true;
    }
}
