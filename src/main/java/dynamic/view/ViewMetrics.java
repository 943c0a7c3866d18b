/*
 * Mutable holder of a view's size, bounds, offsets, limits, visibility, clickability and scale,
 * read through getters and cleared by reset. BaseView uses its max height and width to resolve
 * lengths and consults matchesProperty as the second handler for property names.
 */
package dynamic.view;

import app.style.Expression;

public class ViewMetrics {

    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int maxWidth;
    public int maxHeight;
    public int visibility;
    public boolean clickable;
    /**
     * Defaults to 1, and reset restores 1 rather than 0.
     */
    public float scale = 1f;

    public final int getOffsetX() {
        return offsetX;
    }

    /**
     * Zeroes every int field and clears clickable but sets scale back to 1, matching the initial
     * state.
     */
    public final void reset() {
        offsetX = offsetY = width = height = minWidth = minHeight = 0;
        left = top = right = bottom = maxWidth = maxHeight = visibility = 0;
        clickable = false;
        scale = 1f;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final int getWidth() {
        return width;
    }

    public final boolean isClickable() {
        return clickable;
    }

    public final float getScale() {
        return scale;
    }

    public final int getHeight() {
        return height;
    }

    public final int getMinWidth() {
        return minWidth;
    }

    public final int getMinHeight() {
        return minHeight;
    }

    public final int getLeft() {
        return left;
    }

    public final int getRight() {
        return right;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Takes height first; bounds are inclusive, so width 100 fits maxWidth 100.
     */
    public final boolean isInRange(int maxHeight, int maxWidth) {
        return width <= maxWidth && height <= maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public final int getTop() {
        return top;
    }

    // The first commit names no size property for it to take.
    public boolean matchesProperty(String propertyName, Expression value) {
        // Accepts no property, so BaseView's chain moves on to the padding spec.
        return false;
    }

    public final int getBottom() {
        return bottom;
    }

    public final int getVisibility() {
        return visibility;
    }
}
