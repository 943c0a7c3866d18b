package dynamic.view;

import app.style.Expression;

/**
 * Size and bounds data for a BaseView. BaseView resolves lengths against getMaxHeight and
 * getMaxWidth, and asks matchesProperty only for names its own applyProperty rejects.
 */
public class ViewMetrics {

    public final int getOffsetX() {
        throw null;
    }

    public final void reset() {
        throw null;
    }

    public final int getOffsetY() {
        throw null;
    }

    public final int getWidth() {
        throw null;
    }

    public final boolean isClickable() {
        throw null;
    }

    public final float getScale() {
        throw null;
    }

    public final int getHeight() {
        throw null;
    }

    public final int getMinWidth() {
        throw null;
    }

    public final int getMinHeight() {
        throw null;
    }

    public final int getLeft() {
        throw null;
    }

    public final int getRight() {
        throw null;
    }

    public int getMaxWidth() {
        throw null;
    }

    public final boolean isInRange(int maxHeight, int maxWidth) {
        throw null;
    }

    public int getMaxHeight() {
        throw null;
    }

    public final int getTop() {
        throw null;
    }

    public boolean matchesProperty(String propertyName, Expression value) {
        throw null;
    }

    public final int getBottom() {
        throw null;
    }

    public final int getVisibility() {
        throw null;
    }
}
