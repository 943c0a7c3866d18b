package dynamic.view;

import android.widget.FrameLayout;

/**
 * Layout params taken from a view's metrics: its size and its margins. They are FrameLayout's, so
 * a FrameLayout parent (the kind the DL container wraps its content in) can use them.
 */
public class LayoutParamsWrapper extends FrameLayout.LayoutParams {

    public LayoutParamsWrapper(ViewMetrics metrics) {
        super(metrics.getWidth(), metrics.getHeight());
        setMargins(metrics.getLeft(), metrics.getTop(), metrics.getRight(), metrics.getBottom());
    }
}
