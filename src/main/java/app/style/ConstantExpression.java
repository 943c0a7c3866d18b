/*
 * Wraps a fixed value that needs no context. Every getter ignores ctx, converts the value through
 * the BaseExpression helpers and keeps each conversion in its own field after first use. Since the
 * value is final, copy hands back the same instance, and equality compares numbers by value and
 * anything else by string form.
 */
package app.style;

import org.json.JSONObject;

public class ConstantExpression extends BaseExpression {

    public final Object value;
    public String cachedString;
    public Integer cachedInt;
    public LengthValue cachedLength;
    public Float cachedFloat;

    public ConstantExpression(Object val) {
        this.value = val;
    }

    @Override
    public LengthValue toLength(JSONObject... ctx) {
        // A null result from lengthOf is not kept, so the conversion runs again on the next call.
        if (cachedLength == null) cachedLength = super.lengthOf(value);
        return cachedLength;
    }

    @Override
    public Object getRaw(JSONObject... ctx) {
        return value;
    }

    @Override
    public int getInt(JSONObject... ctx) {
        if (cachedInt == null) {
            Integer i = super.intOf(this.value);
            // A value that intOf cannot convert is stored as 0, so the conversion runs at most
            // once.
            cachedInt = i == null ? 0 : i;
        }
        return cachedInt;
    }

    @Override
    public int getIntCompat(JSONObject... ctx) {
        LengthValue length = toLength();
        return length != null ? length.resolve() : 0;
    }

    @Override
    public String getString(JSONObject... ctx) {
        // Shares cachedString with toString, so whichever runs first fills it for both.
        if (cachedString == null) cachedString = super.stringOf(value);
        return cachedString;
    }

    @Override
    public Expression copy() {
        // Copies therefore share the caches as well as the value.
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (value == null) {
            return other instanceof ConstantExpression && ((ConstantExpression) other).getRaw() == null;
        }
        if (other instanceof ConstantExpression) {
            Object otherVal = ((ConstantExpression) other).getRaw();
            if (otherVal != null) {
                if (otherVal == value) return true;
                // Integer and Long are compared exactly as longs; any other pairing, e.g. Integer
                // 3 against Double 3.0, is compared as doubles and is equal.
                if (value instanceof Number && otherVal instanceof Number) {
                    boolean isIntThis = value instanceof Integer || value instanceof Long;
                    boolean isIntOther = otherVal instanceof Integer || otherVal instanceof Long;
                    if (isIntThis && isIntOther) {
                        return ((Number) value).longValue() == ((Number) otherVal).longValue();
                    } else {
                        return ((Number) value).doubleValue() == ((Number) otherVal).doubleValue();
                    }
                }
                // Non-numeric values, or a number against a non-number, are compared by their
                // toString forms.
                return toString().equals(other.toString());
            }
        }
        return false;
    }

    @Override
    public float getFloat(JSONObject... ctx) {
        if (cachedFloat == null) {
            Float f = super.floatOf(value);
            cachedFloat = f == null ? 0 : f;
        }
        return cachedFloat;
    }

    @Override
    public String toString() {
        if (cachedString == null) cachedString = super.stringOf(value);
        return cachedString;
    }
}
