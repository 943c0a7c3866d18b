/*
 * Plain holder pairing a parsed expression with a JSONArray, with no behavior beyond field access.
 */
package app.style;

import org.json.JSONArray;

public class ParsedValue {

    public AbstractExpression expression;
    public JSONArray array;

    public AbstractExpression getExpression() {
        return expression;
    }

    public void setArray(JSONArray arr) {
        this.array = arr;
    }
}
