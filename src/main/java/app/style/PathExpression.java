package app.style;

import java.util.List;

import org.json.JSONObject;

/**
 * A data path such as "$.list[0].title". It resolves through the registered evaluator when there
 * is one, and otherwise walks its selectors from the data object.
 */
public class PathExpression extends AbstractExpression {

    public final List<PathSelector> selectors;

    public PathExpression(String p, List<PathSelector> selectors) {
        super(p);
        this.selectors = selectors;
    }

    @Override
    public Object resolve(JSONObject data) {
        if (ExpressionHolder.evaluator != null) {
            return ExpressionHolder.evaluate(data, selectors);
        }
        Object current = data;
        for (PathSelector selector : selectors) {
            current = selector.select(current);
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    @Override
    public Expression copy() {
        return new PathExpression(path, selectors);
    }
}
