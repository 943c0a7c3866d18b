/*
 * Draws a five-star rating. Each star is first painted grey, then clipped and painted orange over
 * the part the rating covers, so 3.5 gives three full stars and half of the fourth.
 */
package com.vivo.ad.nativeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A row of five stars, filled up to the app's score (0 to 5).
 */
public class RatingView extends View {
    private static final int STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingView(Context context) {
        super(context);
        emptyPaint.setColor(Color.LTGRAY);
        fullPaint.setColor(Color.rgb(255, 170, 0));
    }

    public void setRating(float rating) {
        // Clamping to 0..5 keeps each star's fill between none and full. The call to invalidate
        // redraws the view with the new value.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star size fits both the height and one fifth of the width. A view with zero size
        // draws nothing.
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STARS; i++) {
            makeStar(i * size + size / 2, getHeight() / 2f, size / 2);
            canvas.drawPath(star, emptyPaint);
            // The fill of star i is rating minus i, clamped to 0..1. For a rating of 3.5 and i = 3
            // it is 0.5.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * fill, getHeight());
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float radius) {
        star.reset();
        // Ten points, 36 degrees apart, starting at the top, alternating between the full radius
        // and 0.4 of it.
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
