/*
 * Ties a number to an expression over scene variables. The constructor registers this object as a
 * listener for each variable named in the expression and computes the first value. Each later
 * change reruns compute, whose result goes through setValue to the ValueListeners. compute falls
 * back to the default for an empty or unparsable expression and applies the density to scaled
 * values. The nested Expression class parses the text in one pass, with one method for each
 * precedence level.
 */
package value;

import java.util.ArrayList;

import app.xml.VariableListener;

import engine.AdContext;

/**
 * A number of an XML scene, given as an expression over the scene's variables ("#name" for a
 * number, "@name" for text read as a number). It is evaluated when created and again whenever a
 * variable it reads changes; listeners hear of each change of the result. Values created with
 * scaled = true are lengths and are multiplied by the scene's density.
 */
public class AnimatedValue implements VariableListener {

    public interface ValueListener {
        void onValueChanged(String name, float value);
    }

    public AdContext context;
    public String name;
    public String expression;
    public float defaultValue;
    public boolean scaled;
    public float value;
    public ArrayList<ValueListener> listeners = new ArrayList<>();

    public AnimatedValue(AdContext context, String name, String expression, float defaultValue,
                         ValueListener listener, boolean scaled) {
        this.context = context;
        this.name = name;
        this.expression = expression;
        this.defaultValue = defaultValue;
        this.scaled = scaled;
        if (listener != null) {
            listeners.add(listener);
        }
        // With a null context no variable is listened to, so the value is computed once and
        // changes afterwards only through setValue. A variable named twice is passed to
        // addListener twice.
        if (expression != null && context != null) {
            for (String variable : Expression.variableNames(expression)) {
                context.variableStore.addListener(variable, this);
            }
        }
        // The first value is stored directly, so listeners are not told of it.
        value = compute();
    }

    public float getValue() {
        return value;
    }

    // Sets the value directly; listeners hear of it when it differs from the current one.
    public void setValue(float newValue) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so a result
        // that stays NaN does not notify again.
        if (Float.compare(newValue, value) == 0) {
            return;
        }
        value = newValue;
        // The loop runs over a copy, so a listener may bind others during the callback without a
        // ConcurrentModificationException.
        for (ValueListener l : new ArrayList<>(listeners)) {
            l.onValueChanged(name, value);
        }
    }

    public void bind(ValueListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // Evaluates the expression again; called when a variable it reads has changed.
    public void evaluate(String variable, String variableValue) {
        // Both arguments are ignored; the whole expression is recomputed from the current variable
        // values.
        setValue(compute());
    }

    @Override
    public void onVariableChanged(String variable, String variableValue) {
        evaluate(variable, variableValue);
    }

    public final float compute() {
        // Empty or whitespace-only expressions, and any that fail to parse, give the default
        // without scaling. Only parsed results are multiplied by the density: "10" at density 2.5
        // gives 25.
        if (expression == null || expression.trim().length() == 0) {
            return defaultValue;
        }
        float result;
        try {
            // The double result is narrowed to float. Division by zero yields Infinity or NaN
            // rather than an exception, and that result is kept.
            result = (float) new Expression(expression, context).parse();
        } catch (RuntimeException e) {
            return defaultValue;
        }
        if (scaled && context != null) {
            result *= context.density;
        }
        return result;
    }

    /**
     * Recursive-descent evaluator: numbers, variables, parentheses, unary - and !, and the binary
     * operators * / % + - < > <= >= == != && || with the usual precedence. Booleans are 1 and 0.
     */
    public static class Expression {
        public final String text;
        public final AdContext context;
        /**
         * Index of the next unread character; each parse method moves it past what it consumes.
         */
        public int pos;

        public Expression(String text, AdContext context) {
            this.text = text;
            this.context = context;
        }

        public static ArrayList<String> variableNames(String text) {
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '#' || c == '@') {
                    int end = i + 1;
                    while (end < text.length() && isNameChar(text.charAt(end))) {
                        end++;
                    }
                    if (end > i + 1) {
                        names.add(text.substring(i + 1, end));
                    }
                    i = end - 1;
                }
            }
            return names;
        }

        public static boolean isNameChar(char c) {
            return Character.isLetterOrDigit(c) || c == '_' || c == '.';
        }

        /**
         * Parses the whole text starting from the lowest-precedence level. Leftover characters, as
         * in "1 2", raise an error, which compute turns into the default.
         */
        public double parse() {
            double v = parseOr();
            skipSpaces();
            if (pos != text.length()) {
                throw new IllegalArgumentException("Unexpected '" + text.charAt(pos) + "' in " + text);
            }
            return v;
        }

        public double parseOr() {
            double v = parseAnd();
            while (accept("||")) {
                double r = parseAnd();
                // Both sides are always parsed, since pos must move past them; there is no
                // short-circuit, and the result is 1 or 0.
                v = (v != 0 || r != 0) ? 1 : 0;
            }
            return v;
        }

        public double parseAnd() {
            double v = parseEquality();
            while (accept("&&")) {
                double r = parseEquality();
                v = (v != 0 && r != 0) ? 1 : 0;
            }
            return v;
        }

        public double parseEquality() {
            double v = parseRelation();
            while (true) {
                if (accept("==")) {
                    // Equality is exact on doubles, so "0.1 + 0.2 == 0.3" gives 0.
                    v = v == parseRelation() ? 1 : 0;
                } else if (accept("!=")) {
                    v = v != parseRelation() ? 1 : 0;
                } else {
                    return v;
                }
            }
        }

        public double parseRelation() {
            double v = parseSum();
            while (true) {
                // The two-character operators are tried before "<" and ">"; otherwise "<=" would
                // be read as "<" followed by an unexpected "=".
                if (accept("<=")) {
                    v = v <= parseSum() ? 1 : 0;
                } else if (accept(">=")) {
                    v = v >= parseSum() ? 1 : 0;
                } else if (accept("<")) {
                    v = v < parseSum() ? 1 : 0;
                } else if (accept(">")) {
                    v = v > parseSum() ? 1 : 0;
                } else {
                    return v;
                }
            }
        }

        public double parseSum() {
            double v = parseProduct();
            while (true) {
                // This loop is left-associative: "10 - 4 - 3" computes (10 - 4) - 3 = 3.
                if (accept("+")) {
                    v += parseProduct();
                } else if (accept("-")) {
                    v -= parseProduct();
                } else {
                    return v;
                }
            }
        }

        public double parseProduct() {
            double v = parseUnary();
            while (true) {
                if (accept("*")) {
                    v *= parseUnary();
                } else if (accept("/")) {
                    v /= parseUnary();
                } else if (accept("%")) {
                    // % is Java's remainder on doubles and takes the sign of the left side: "-7 %
                    // 3" gives -1.
                    v %= parseUnary();
                } else {
                    return v;
                }
            }
        }

        public double parseUnary() {
            // Unary operators bind tighter than binary ones, so "-2 * 3" is (-2) * 3. "!5" gives 0
            // and "!0" gives 1.
            if (accept("-")) {
                return -parseUnary();
            }
            if (accept("!")) {
                return parseUnary() == 0 ? 1 : 0;
            }
            return parsePrimary();
        }

        public double parsePrimary() {
            skipSpaces();
            if (accept("(")) {
                double v = parseOr();
                if (!accept(")")) {
                    throw new IllegalArgumentException("Missing ')' in " + text);
                }
                return v;
            }
            if (pos >= text.length()) {
                throw new IllegalArgumentException("Unexpected end of " + text);
            }
            char c = text.charAt(pos);
            // A variable's name is looked up in the context's variable store, and "#" and "@" are
            // treated the same here. A missing value, an empty one, or text that is not a number
            // reads as 0, and with no context every variable reads as 0.
            if (c == '#' || c == '@') {
                int start = ++pos;
                while (pos < text.length() && isNameChar(text.charAt(pos))) {
                    pos++;
                }
                String variable = text.substring(start, pos);
                String stored = context != null ? context.variableStore.getValue(variable) : null;
                return toNumber(stored);
            }
            int start = pos;
            // Digits and dots are collected and handed to Double.parseDouble. Text such as "1.2.3"
            // makes it throw NumberFormatException, a RuntimeException that compute catches.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Unexpected '" + c + "' in " + text);
            }
            return Double.parseDouble(text.substring(start, pos));
        }

        public static double toNumber(String s) {
            if (s == null || s.length() == 0) {
                return 0;
            }
            try {
                return Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Whitespace is skipped before matching, so spaces are allowed between any tokens; when
         * nothing matches, pos stays just after the skipped spaces.
         */
        public boolean accept(String token) {
            skipSpaces();
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        public void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }
}
