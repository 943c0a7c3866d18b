/*
 * Base for expressions whose value is looked up in a JSON context. Subclasses supply resolve, and
 * each typed getter here resolves against the first context object and converts the result with
 * the BaseExpression helpers. With no context, or when resolving or converting gives null, the
 * numeric getters return 0 and toLength returns a zero LengthValue.
 */
package app.style;

import org.json.JSONObject;

public abstract class AbstractExpression extends BaseExpression {

    public final String path;

    public AbstractExpression(String p) {
        this.path = p;
    }

    public abstract Object resolve(JSONObject data);

    @Override
    public LengthValue toLength(JSONObject... ctx) {
        // Only ctx[0] is used; any further context objects are ignored.
        Object out = (null == ctx || ctx.length <= 0) ? null : resolve(ctx[0]);
        LengthValue v = out == null ? null : super.lengthOf(out);
        return v == null ? new LengthValue(0) : v;
    }

    @Override
    public Object getRaw(JSONObject... ctx) {
        return (null == ctx || ctx.length <= 0) ? null : resolve(ctx[0]);
    }

    @Override
    public int getInt(JSONObject... ctx) {
        Object out = (null == ctx || ctx.length <= 0) ? null : resolve(ctx[0]);
        Integer v = out == null ? null : super.intOf(out);
        return v == null ? 0 : v;
    }

    @Override
    public int getIntCompat(JSONObject... ctx) {
        // Goes through toLength, so any unit suffix is applied by LengthValue.resolve instead of
        // the plain integer conversion used by getInt.
        LengthValue length = toLength(ctx);
        return length == null ? 0 : length.resolve();
    }

    @Override
    public String getString(JSONObject... ctx) {
        return (null == ctx || ctx.length <= 0) ? null : super.stringOf(resolve(ctx[0]));
    }

    @Override
    public float getFloat(JSONObject... ctx) {
        Object out = (null == ctx || ctx.length <= 0) ? null : resolve(ctx[0]);
        Float v = out == null ? null : super.floatOf(out);
        return v == null ? 0 : v;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return null;
    }
}
