/*
 * Chooses between sub-expressions according to primary's value. When that value is JSON null or
 * blank, alternate's value is returned; otherwise fallback's value, or primary's own value when
 * fallback is null.
 */
package app.style;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConditionalExpression extends AbstractExpression {

    public final Expression primary;
    public final Expression fallback;
    public final Expression alternate;
    public boolean evaluated;

    public ConditionalExpression(Expression primary, Expression fallback, Expression alternate,
                                 String p) {
        super(p);
        this.primary = primary;
        this.fallback = fallback;
        this.alternate = alternate;
    }

    @Override
    public Object resolve(JSONObject data) {
        Object value = primary.getRaw(data);
        Object result;
        // JSONObject.NULL.equals also matches a Java null, so a missing value picks alternate too.
        // For example, "" or false picks alternate, while "x" with no fallback returns "x".
        if (JSONObject.NULL.equals(value) || isBlank(value)) {
            result = alternate.getRaw(data);
        } else {
            result = fallback != null ? fallback.getRaw(data) : value;
        }
        evaluated = true;
        return result;
    }

    @Override
    public Expression copy() {
        // Only fallback may be null, so only it is null-checked before copying.
        Expression f = fallback == null ? null : fallback.copy();
        return new ConditionalExpression(primary.copy(), f, alternate.copy(), super.getPath());
    }

    /**
     * Blank means false or an empty string, collection, map or JSONArray; numbers are never blank,
     * so 0 takes the non-alternate branch.
     */
    public final boolean isBlank(Object v) {
        if (v instanceof Boolean) return !(Boolean) v;
        if (v instanceof String) return ((String) v).length() == 0;
        if (v instanceof Collection) return ((Collection) v).isEmpty();
        if (v instanceof Map) return ((Map) v).isEmpty();
        if (v instanceof JSONArray) return ((JSONArray) v).length() == 0;
        return false;
    }
}
