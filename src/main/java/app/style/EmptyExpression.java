/*
 * A constant holding null whose getters return fixed zero or empty results without filling the
 * inherited caches. Equality is inherited, so it equals any ConstantExpression whose raw value is
 * null.
 */
package app.style;

import org.json.JSONObject;

public class EmptyExpression extends ConstantExpression {

    public EmptyExpression() {
        super(null);
    }

    @Override
    public LengthValue toLength(JSONObject... ctx) {
        return new LengthValue(0);
    }

    @Override
    public Object getRaw(JSONObject... ctx) {
        return null;
    }

    @Override
    public int getInt(JSONObject... ctx) {
        return 0;
    }

    @Override
    public int getIntCompat(JSONObject... ctx) {
        return 0;
    }

    @Override
    public String getString(JSONObject... ctx) {
        return "";
    }

    @Override
    public float getFloat(JSONObject... ctx) {
        return 0;
    }

    @Override
    public String toString() {
        return "";
    }
}
