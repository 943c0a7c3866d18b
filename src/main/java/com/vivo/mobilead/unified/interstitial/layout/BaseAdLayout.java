/*
 * A layout whose children are clipped to a rounded rectangle of the given radius. A radius of zero
 * or less draws the layout unclipped.
 */
package com.vivo.mobilead.unified.interstitial.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * An ad card layout with rounded corners.
 */
public class BaseAdLayout extends com.vivo.mobilead.base.BaseAdLayout {
    /**
     * The path and rectangle are kept and reused, so no objects are allocated on each draw.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public BaseAdLayout(Context context) {
        super(context);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Invalidates so the next draw uses the new radius.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius > 0) {
            clipPath.reset();
            // Bounds follow the current size, so a 300×200 layout with radius 16 is clipped to
            // that box with 16 px corners.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // The clip applies only to children drawn here; the layout's own background is drawn
            // before dispatchDraw and stays square.
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }
}
