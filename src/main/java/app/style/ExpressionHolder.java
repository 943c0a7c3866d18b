/*
 * Keeps one process-wide Evaluator in a static field. evaluate hands the data and path segments to
 * it, and returns null until setEvaluator has installed one; a later setEvaluator call replaces
 * the earlier one.
 */
package app.style;

import java.util.List;

import org.json.JSONObject;

/**
 * 表达式求值器注册中心（插件点）。
 */
public class ExpressionHolder {

    public static Evaluator evaluator;

    public interface Evaluator {
        Object evaluate(JSONObject localData, List<PathSelector> paths);
    }

    public static void setEvaluator(Evaluator e) {
        evaluator = e;
    }

    public static Object evaluate(JSONObject data, List<PathSelector> segments) {
        if (evaluator == null) return null;
        return evaluator.evaluate(data, segments);
    }
}
