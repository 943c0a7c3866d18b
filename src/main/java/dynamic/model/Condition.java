/*
 * Contract for a condition over an ad item model that reports whether it is enabled.
 */
package dynamic.model;

import app.model.AdItem;

public interface Condition<Model extends AdItem> {
    boolean isEnabled();
}
