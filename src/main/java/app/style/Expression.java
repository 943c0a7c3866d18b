/*
 * Contract for style values read as a length, raw object, int, string or float, each optionally
 * against a JSON context.
 */
package app.style;

import org.json.JSONObject;

public interface Expression {

    LengthValue toLength(JSONObject... ctx);

    Object getRaw(JSONObject... ctx);

    int getInt(JSONObject... ctx);

    @Deprecated
    int getIntCompat(JSONObject... ctx);

    String getString(JSONObject... ctx);

    Expression copy();

    float getFloat(JSONObject... ctx);
}
