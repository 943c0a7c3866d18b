package dynamic.model;

import app.model.AdItem;

/**
 * Reports whatever the chained condition reports, and false while the field is null.
 */
public class ChainedCondition<Model extends AdItem> implements Condition<Model> {
    // A condition that delegates to a chained condition; disabled while none is set.

    public Condition<Model> chainedCondition;

    @Override
    public boolean isEnabled() {
        // Read into a local once so the null check and the call use the same reference.
        Condition<Model> condition = chainedCondition;
        return condition != null && condition.isEnabled();
    }
}
