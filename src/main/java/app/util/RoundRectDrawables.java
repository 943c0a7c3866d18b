/*
 * Builds ShapeDrawables holding a filled rounded rectangle. Each corner gets equal x and y radii,
 * in the RoundRectShape order of top-left, top-right, bottom-right, bottom-left.
 */
package app.util;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundRectDrawables {

    public static ShapeDrawable createUniformRoundRectDrawable(float f, int i, int i2) {
        return createRoundRectDrawable(f, f, f, f, i, i2);
    }

    public static ShapeDrawable createRoundRectDrawable(float f, float f2, float f3, float f4, int i, int i2) {
        float[] fArr = {f, f, f2, f2, f3, f3, f4, f4};
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fArr, null, null));
        shapeDrawable.getPaint().setColor(i);
        // setAlpha runs after setColor, so this alpha from 0 to 255 replaces the color's own
        // alpha.
        shapeDrawable.getPaint().setAlpha(i2);
        return shapeDrawable;
    }
}
