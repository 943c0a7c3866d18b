package dynamic.view;

import app.style.Expression;

/**
 * The last handler BaseView asks for a property its own handlers and its metrics did not take.
 * The first commit names no property for it, so it takes none.
 */
public class PaddingSpec {

    public boolean matchesProperty(String propertyName, Expression value) {
        return false;
    }
}
