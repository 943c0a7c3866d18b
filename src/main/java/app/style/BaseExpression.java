package app.style;

import org.json.JSONObject;

/**
 * Base of the style expressions: converts a resolved raw value into a length, int, string or
 * float. A value that cannot be converted gives null, and the getters pick their own default.
 */
public abstract class BaseExpression implements Expression {

    public final LengthValue lengthOf(Object v) {
        if (v instanceof Number || v instanceof String) {
            return new LengthValue(v);
        }
        return null;
    }

    public final Integer intOf(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof String) {
            try {
                return (int) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public final String stringOf(Object v) {
        if (v == null || JSONObject.NULL.equals(v)) {
            return null;
        }
        return v.toString();
    }

    public final Float floatOf(Object v) {
        if (v instanceof Number) {
            return ((Number) v).floatValue();
        }
        if (v instanceof String) {
            try {
                return Float.parseFloat(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The kind of value this expression holds. The first commit names no plugin-backed value, so
     * every value is a plain one.
     */
    public ValueType getType() {
        return ValueType.VALUE;
    }

    public enum ValueType {
        VALUE;

        public boolean isPlugin() {
            return false;
        }
    }
}
