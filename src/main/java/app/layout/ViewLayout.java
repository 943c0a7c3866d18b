package app.layout;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import dynamic.view.LayoutParamsWrapper;
import dynamic.view.ViewMetrics;

/**
 * Measures, lays out and sizes the Android view of a BaseView from its metrics.
 */
public class ViewLayout<T> {

    public View view;
    public ViewMetrics metrics;

    public void applyLayoutParams() {
        if (view != null && metrics != null) {
            view.setLayoutParams(createLayoutParams(metrics));
        }
    }

    public ViewGroup.LayoutParams createLayoutParams(ViewMetrics metrics) {
        return new LayoutParamsWrapper(metrics);
    }

    public void layout(int left, int top, int right, int bottom) {
        if (view != null) {
            view.layout(left, top, right, bottom);
        }
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getWidth() {
        return view == null ? 0 : view.getMeasuredWidth();
    }

    public int getHeight() {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /**
     * The specs a view measures itself with: an exact size from the metrics replaces the
     * parent's spec, otherwise the parent's spec is kept.
     */
    public Pair<Integer, Integer> resolveMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        if (metrics != null && metrics.getWidth() > 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.getWidth(), View.MeasureSpec.EXACTLY);
        }
        if (metrics != null && metrics.getHeight() > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.getHeight(), View.MeasureSpec.EXACTLY);
        }
        return new Pair<>(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A size that overrides the measured one, or null to keep it.
     */
    public Pair<Integer, Integer> computeMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        return null;
    }
}
