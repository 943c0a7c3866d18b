package dynamic.model;

import ad.AdItem;

/**
 * ChainedCondition is one implementation; it returns false while unchained.
 */
public interface Condition<Model extends AdItem> {
    boolean isEnabled();
}
