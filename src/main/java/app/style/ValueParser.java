/*
 * Turns a template value into a data-path expression when it is a string like "$.list[0].title",
 * and into a constant expression otherwise. The path text is scanned once into a list of key and
 * index selectors.
 */
package app.style;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns template values into expressions. A string of the form "$.key[index].key" is a data path;
 * every other value is a constant.
 */
public class ValueParser {

    public static final String PATH_PREFIX = "$";

    public static ConstantExpression parse(Object raw) {
        return new ConstantExpression(raw);
    }

    public static Expression parseValue(Object raw) {
        AbstractExpression expression = parseExpression(raw);
        // A string that starts with "$" but is not a well-formed path falls back to a constant, so
        // it is kept as literal text.
        return expression != null ? expression : parse(raw);
    }

    /**
     * Returns null when the value is not a well-formed path.
     */
    public static AbstractExpression parseExpression(Object raw) {
        if (!(raw instanceof String)) {
            return null;
        }
        String s = (String) raw;
        if (!s.startsWith(PATH_PREFIX) || s.length() < 3) {
            return null;
        }
        List<PathSelector> selectors = new ArrayList<>();
        int i = PATH_PREFIX.length();
        int n = s.length();
        // For example, "$.list[0].title" gives the key "list" (ending at '['), then the index 0,
        // then the key "title" (ending at the end of the string).
        while (i < n) {
            char c = s.charAt(i);
            if (c == '.') {
                int end = i + 1;
                while (end < n && s.charAt(end) != '.' && s.charAt(end) != '[') {
                    end++;
                }
                // An empty key, as in "$..a" or a trailing "$.a.", rejects the whole path.
                if (end == i + 1) {
                    return null;
                }
                selectors.add(new PathSelector(s.substring(i + 1, end)));
                i = end;
            } else if (c == '[') {
                int end = s.indexOf(']', i);
                if (end < 0) {
                    return null;
                }
                try {
                    // Spaces inside the brackets are trimmed, so "[ 2 ]" is read as 2.
                    selectors.add(new PathSelector(Integer.parseInt(s.substring(i + 1, end).trim())));
                } catch (NumberFormatException e) {
                    return null;
                }
                i = end + 1;
            } else {
                // Any other character where a selector should begin, as in "$a" or "$.a[0]x",
                // rejects the path.
                return null;
            }
        }
        return selectors.isEmpty() ? null : new PathExpression(s, selectors);
    }
}
