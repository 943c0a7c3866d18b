/*
 * Image view that either loops a Movie by elapsed time, scaled to cover the view, or shows a
 * bitmap that may be a nine-patch. A PropertyElement set through setElement must exist before
 * measuring. It supplies measure specs, an optional overlay drawn under and over the image, and an
 * index whose value 3 centres the image horizontally. movieWidth and movieHeight hold the size of
 * whichever movie or bitmap was set last.
 */
package com.qq.e.dl.view.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.draw.CanvasLayer;
import app.layout.ViewLayout;

import dynamic.view.BaseView;

public class GifImageView extends ImageView {

    protected Movie movie;
    private PropertyElement element;

    protected int movieWidth;
    protected int movieHeight;
    /**
     * A negative value means not yet computed; the first drawMovie fixes it and later frames keep
     * it.
     */
    private float scale = -1f;
    private long startTime;
    private float offsetX;

    public GifImageView(Context context) {
        super(context);
        offsetX = 0;
    }

    private void drawMovie(Canvas canvas) {
        long currentTime = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = currentTime;
        }
        int duration = movie.duration();
        if (duration == 0) {
            duration = 1000;
        }
        int width = getWidth();
        int height = getHeight();
        // Position is elapsed time modulo duration, a zero duration counting as 1000 ms; started
        // at 5000, now 7300, duration 1000 gives frame 300.
        int currentPosition = (int) ((currentTime - startTime) % duration);
        movie.setTime(currentPosition);
        if (scale < 0) {
            // Scale makes the movie cover the view; offsetX is divided by scale because it applies
            // on the scaled canvas. A 200x400 view and 100x100 movie give scale 4 and, at index 3,
            // offsetX -25.
            if (height / (float) width < movieHeight / (float) movieWidth) {
                scale = width / (float) movieWidth;
            } else {
                scale = height / (float) movieHeight;
                if (element != null && element.getIndex() == 3) {
                    offsetX = -((movieWidth * scale - width) / 2) / scale;
                }
            }
        }
        int saveCount = canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX, 0);
        canvas.restoreToCount(saveCount);
        // Requests the next frame, so the movie keeps redrawing.
        invalidate();
    }

    /**
     * Only static images at index 3 are adjusted: a relatively wider view keeps full width with
     * proportional height, otherwise the bounds widen equally on both sides. A 100x200 view and
     * 100x100 image give dx 50 and bounds -50 to 150.
     */
    private void adjustBounds(Canvas canvas) {
        if (movieWidth <= 0 || movieHeight <= 0 || element == null) {
            return;
        }
        int vh = getHeight();
        int vw = getWidth();
        if (vh <= 0 || vw <= 0) {
            return;
        }
        if (element.getIndex() != 3) {
            return;
        }
        if (vh / Double.valueOf(vw) <= movieHeight / Double.valueOf(movieWidth)) {
            getDrawable().setBounds(0, 0, vw, movieHeight * vw / movieWidth);
        } else {
            int dx = (movieWidth * vh / movieHeight - vw) / 2;
            getDrawable().setBounds(-dx, 0, vw + dx, vh);
        }
    }

    public void setElement(BaseView element) {
        this.element = (PropertyElement) element;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int vw = 0;
        int vh = 0;
        // vw and vh stay 0 only when there is no overlay to receive them.
        CanvasLayer overlay = element == null ? null : element.getInteractionHandler();
        if (overlay != null) {
            vw = getWidth();
            vh = getHeight();
            overlay.drawOverlay(canvas, vw, vh);
        }
        if (movie == null) {
            adjustBounds(canvas);
            super.onDraw(canvas);
        } else {
            drawMovie(canvas);
        }
        if (overlay != null) {
            overlay.draw(canvas, vw, vh);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewLayout<Object> renderer = element.getRenderer();
        Pair<Integer, Integer> finalPair = renderer.resolveMeasureSpecs(
                widthMeasureSpec,
                heightMeasureSpec
        );
        // The renderer first adjusts the specs for the image view's own measure, then may override
        // the result with fixed sizes.
        super.onMeasure(finalPair.first, finalPair.second);
        Pair<Integer, Integer> dimPair = renderer.computeMeasureSpecs(
                widthMeasureSpec,
                heightMeasureSpec
        );
        if (dimPair != null) {
            super.setMeasuredDimension(
                    View.MeasureSpec.getSize(dimPair.first),
                    View.MeasureSpec.getSize(dimPair.second)
            );
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (element != null) {
            element.updateZIndex(changedView, visibility);
        }
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        // A null movie keeps the last dimensions and sends drawing back to the image path.
        if (movie == null) {
            return;
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        movieWidth = movie.width();
        movieHeight = movie.height();
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the element as an int property, not to the view's background.
        element.applyIntProperty(color);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            super.setImageBitmap(null);
            // Dimensions reset only when no movie is set, so clearing the bitmap leaves movie
            // sizing intact.
            if (movie == null) {
                movieWidth = 0;
                movieHeight = 0;
            }
            return;
        }
        byte[] chunk = bm.getNinePatchChunk();
        // A bitmap with a valid nine-patch chunk is wrapped so it stretches by its patches.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            super.setImageDrawable(new NinePatchDrawable(bm, chunk, null, null));
        } else {
            super.setImageBitmap(bm);
        }
        movieWidth = bm.getWidth();
        movieHeight = bm.getHeight();
    }

}
