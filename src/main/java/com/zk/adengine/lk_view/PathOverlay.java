/*
 * Collects the finger strokes of an image's "Paint" layer and decides when enough has been
 * covered. parse reads the attributes, then setHost and init must run before drawing, since init
 * sizes the bitmap from the host and builds the stroke paint. Strokes are drawn onto the canvas
 * and paint it hands out, finish samples the bitmap to set the done flag, and release frees the
 * bitmap.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * The "Paint" layer of an Image: the finger's path is drawn onto a bitmap of the image's size
 * with a stroke of "strokeWidth" pixels in "color". When the finger lifts and at least
 * "percent" (0..1, default 0.6) of the bitmap is covered, the overlay is done.
 */
public class PathOverlay {
    public AdContext adContext;
    public AsyncImageView host;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    /**
     * Stroke width in pixels before density, used when init builds the paint.
     */
    public float strokeWidth = 30;
    public int color = Color.BLACK;
    /**
     * Fraction of sampled points that must be covered for done.
     */
    public float percent = 0.6f;
    /**
     * Set only by finish; release leaves it as it is.
     */
    public boolean done;

    public PathOverlay(AdContext adContext) {
        this.adContext = adContext;
    }

    /**
     * On a bad number or colour it returns false, and attributes read before the failure keep
     * their new values.
     */
    public boolean parse(XmlPullParser parser) {
        try {
            String stroke = parser.getAttributeValue(null, "strokeWidth");
            if (stroke != null) {
                strokeWidth = Float.parseFloat(stroke);
            }
            String colorText = parser.getAttributeValue(null, "color");
            if (colorText != null) {
                color = Color.parseColor(colorText);
            }
            String percentText = parser.getAttributeValue(null, "percent");
            if (percentText != null) {
                percent = Float.parseFloat(percentText);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setHost(AsyncImageView host) {
        this.host = host;
    }

    public void init() {
        // At least 1 pixel each way, since a bitmap cannot be created with a zero size.
        int w = Math.max(1, (int) host.width.getValue());
        int h = Math.max(1, (int) host.height.getValue());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Density scales the stroke, e.g. strokeWidth 30 at density 2 draws 60-pixel lines.
        paint.setStrokeWidth(strokeWidth * adContext.density);
        paint.setColor(color);
    }

    // Checks, on a grid of samples, how much of the bitmap the path covers.
    public void finish() {
        if (bitmap == null) {
            // Before init or after release there is nothing to sample and done keeps its value.
            return;
        }
        // About 20 samples along the shorter side, e.g. 300x200 gives a step of 10 and 30x20, 600
        // samples; a bitmap under 20 pixels on a side samples every pixel.
        int step = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 20);
        int covered = 0;
        int total = 0;
        for (int py = 0; py < bitmap.getHeight(); py += step) {
            for (int px = 0; px < bitmap.getWidth(); px += step) {
                total++;
                // Any non-zero alpha counts, so anti-aliased stroke edges count as covered.
                if (Color.alpha(bitmap.getPixel(px, py)) != 0) {
                    covered++;
                }
            }
        }
        // With 600 samples and percent 0.6, at least 360 must be covered.
        done = total > 0 && covered >= percent * total;
    }

    public boolean isDone() {
        return done;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            // After release, getBitmap and getCanvas give null and init must run again before
            // drawing.
            bitmap = null;
        }
        canvas = null;
    }
}
