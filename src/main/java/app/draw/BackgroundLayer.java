package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A view's decoration: beneath its content the shadowed background (colour or gradient) with
 * rounded corners, above it the border; the added layers draw in the same two passes.
 */
public class BackgroundLayer extends LayerGroup {

    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void drawOverlay(Canvas canvas, int width, int height) {
        if ((backgroundColor != 0 || gradient != null) && width > 0 && height > 0) {
            fill.setStyle(Paint.Style.FILL);
            fill.setColor(backgroundColor);
            fill.setShader(gradient == null ? null : GradientUtils.createShader(gradient, width, height));
            if (shadow != null) {
                fill.setShadowLayer(shadow[2], shadow[0], shadow[1], shadow[3]);
            } else {
                fill.clearShadowLayer();
            }
            canvas.drawPath(outline(width, height, 0), fill);
        }
        for (CanvasLayer layer : layers) {
            layer.drawOverlay(canvas, width, height);
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (borderWidth > 0 && borderColor != 0 && width > 0 && height > 0) {
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(borderWidth);
            stroke.setColor(borderColor);
            canvas.drawPath(outline(width, height, borderWidth / 2f), stroke);
        }
        for (CanvasLayer layer : layers) {
            layer.draw(canvas, width, height);
        }
    }

    /** The view's rounded outline, inset by the given amount (half a border keeps it inside). */
    public final Path outline(int width, int height, float inset) {
        float[] corners = new float[8];
        if (radii != null) {
            for (int i = 0; i < 4 && i < radii.length; i++) {
                corners[2 * i] = corners[2 * i + 1] = radii[i];
            }
        }
        Path path = new Path();
        path.addRoundRect(new RectF(inset, inset, width - inset, height - inset), corners,
                Path.Direction.CW);
        return path;
    }
}
