package dynamic.view;

import android.view.ViewGroup;

/**
 * Layout params taken from a view's metrics: its size and its margins.
 */
public class LayoutParamsWrapper extends ViewGroup.MarginLayoutParams {

    public LayoutParamsWrapper(ViewMetrics metrics) {
        super(metrics.getWidth(), metrics.getHeight());
        setMargins(metrics.getLeft(), metrics.getTop(), metrics.getRight(), metrics.getBottom());
    }
}
