/*
 * Turns a view into a scratch-off surface. Each touch or in-bounds swipe point marks one grid cell
 * and adds a brush circle to a path, which drawOverlay cuts out of the canvas. The grid is built
 * on a touch down whenever cellCols is 0, and clearing the path zeroes it. Swipe callbacks return
 * TRUE once the marked share reaches revealThreshold, subject to the min-distance gate in active.
 * onTouchDown must run first, since the swipe callbacks read the grid.
 */
package app.scratch;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import app.draw.CanvasLayer;
import app.style.ValueParser;

import bitset.FixedBitSet;

import org.json.JSONObject;

/**
 * Scratch-card gesture handler.
 * Tracks touched cells in a grid bitmask, clips an erase path out of the canvas,
 * and reports when the revealed share reaches the threshold.
 */
public class ScratchHandler implements SwipeHandler, CanvasLayer {

    public final ScratchContext config;

    public boolean active;           // false while below min-distance gate
    /**
     * Null until the first onTouchDown. Bit index is col * cellRows + row.
     */
    public FixedBitSet revealedCells;
    public final Path erasePath = new Path();
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Zero means no grid, so the next onTouchDown sizes one from the view.
     */
    public int cellCols;
    public int cellRows;

    public final boolean autoRedraw;
    public final int minClickDistance;
    public final int revealThreshold;  // 0-100 percentage
    public final int brushRadius;
    public final int cellSize;
    public final int clearOnStart;
    public final int clearOnEnd;

    public ScratchHandler(ScratchContext config) {
        this.config = config;
        JSONObject cfg = config.params;
        if (cfg != null && cfg.length() > 0) {
            // Settings come from the shared params under short keys; missing int keys read as 0.
            this.autoRedraw = cfg.optInt("dm") == 1;
            this.minClickDistance = cfg.optInt("imnd", 0);
            // Must follow the minClickDistance assignment, because hasMinDistance reads that
            // field.
            this.active = !hasMinDistance();
            this.revealThreshold = cfg.optInt("et");
            this.brushRadius = ValueParser.parse(cfg.opt("er")).getInt();
            // Cells are one brush diameter wide (at least one pixel), and each touch marks exactly
            // one cell.
            this.cellSize = Math.max(1, 2 * brushRadius);
            this.clearOnStart = cfg.optInt("ers", 0);
            this.clearOnEnd = cfg.optInt("erf", 0);
        } else {
            this.brushRadius = 0;
            this.minClickDistance = 0;
            this.autoRedraw = false;
            this.revealThreshold = 0;
            this.cellSize = 1;
            this.clearOnStart = 0;
            this.clearOnEnd = 0;
            this.active = !hasMinDistance();
        }
    }

    @Override
    public boolean hasMinDistance() { return this.minClickDistance > 0; }
    @Override
    public int getMinDistance() { return this.minClickDistance <= 0 ? 0 : this.minClickDistance; }

    public final boolean reachedThreshold() {
        int cardinality = revealedCells.cardinality();
        int fullCount = revealedCells.getSize();
        // Integer percent, truncated: 4 marked cells of 15 give 400 / 15 = 26.
        int percent = (cardinality * 100) / fullCount;
        return percent >= revealThreshold;
    }

    public final void reveal(float x, float y) {
        int col;
        int row = 0;
        // Coordinates at or below 0 map to the first cell, and those at or past the canvas size
        // map to the last. Example: a 100x50 canvas with cellSize 20 has 5 columns and 3 rows, and
        // (45, 30) gives col 2, row 1, index 7.
        if (x > 0) {
            col = x >= canvasWidth ? (cellCols - 1) : ((int) x / cellSize);
        } else col = 0;

        if (y > 0) {
            row = y >= canvasHeight ? (cellRows - 1) : ((int) y / cellSize);
        }

        int index = col * cellRows + row;
        revealedCells.set(index, true);
    }

    /**
     * The flag picks the start or end clear setting. onSwipeStart and onSwipeEnd pass whether the
     * threshold was reached. A setting of 1 empties the path and zeroes cellCols, so the grid and
     * its marks are rebuilt on the next touch down.
     */
    public final boolean clearCurrentPath(boolean isStart, View view) {
        int toClear = 0;
        if (isStart) {
            toClear = clearOnStart;
        } else {
            toClear = clearOnEnd;
        }
        if (toClear == 1) {
            erasePath.reset();
            view.invalidate();
            cellCols = 0;
            return true;
        }
        return false;
    }

    @Override
    public CanvasLayer getListener() { return this; }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        // Nothing is drawn on this layer.
    }

    @Override
    public void drawOverlay(Canvas canvas, int width, int height) {
        if (!erasePath.isEmpty()) {
            // DIFFERENCE removes the brushed circles from the clip, so later drawing leaves those
            // areas uncovered.
            canvas.clipPath(erasePath, Region.Op.DIFFERENCE);
        }
    }

    @Override
    public ScratchContext getConfig() { return this.config; }

    @Override
    public Boolean onTouchDown(View view, MotionEvent event, PointF pos) {
        float touchX = event.getX();
        float touchY = event.getY();

        // Sizes round up so partial cells at the right and bottom edges still count.
        if (cellCols <= 0) {
            this.canvasWidth = view.getWidth();
            this.canvasHeight = view.getHeight();
            this.cellCols = (int) Math.ceil(1.0 * this.canvasWidth / this.cellSize);
            this.cellRows = (int) Math.ceil(1.0 * this.canvasHeight / this.cellSize);
            this.revealedCells = new FixedBitSet(this.cellCols * this.cellRows);
        }

        reveal(touchX, touchY);
        erasePath.addCircle(touchX, touchY, this.brushRadius, Path.Direction.CW);
        view.invalidate();
        return null;
    }

    @Override
    public Boolean onSwipeStart(View view, MotionEvent event, PointF pos, PointF delta) {
        if (!this.active) {
            this.active = true;
            // The first swipe after the gate opens checks the threshold only when autoRedraw is
            // on.
            boolean triggered = this.autoRedraw && reachedThreshold();
            clearCurrentPath(triggered, view);
            return triggered ? Boolean.TRUE : null;
        }
        return null;
    }

    @Override
    public Boolean onSwipeMove(View view, MotionEvent event, PointF pos, PointF delta) {
        float touchX = event.getX();
        float touchY = event.getY();
        // Points outside the view neither mark cells nor extend the path.
        boolean outOfBounds = touchX < 0 || touchX > this.canvasWidth ||
                touchY < 0 || touchY > this.canvasHeight;
        if (outOfBounds) {
            return null;
        }
        reveal(touchX, touchY);

        boolean triggered = this.autoRedraw && this.active && reachedThreshold();
        // If the threshold is reached and the start setting clears the path, no circle is added.
        if (!triggered || !clearCurrentPath(true, view)) {
            erasePath.addCircle(touchX, touchY, this.brushRadius, Path.Direction.CW);
            view.invalidate();
        }

        return triggered ? Boolean.TRUE : null;
    }

    @Override
    public Boolean onSwipeEnd(View view, MotionEvent event, PointF pos, PointF delta) {
        // Unlike the other swipe callbacks, this check ignores autoRedraw.
        boolean triggered = this.active && reachedThreshold();
        clearCurrentPath(triggered, view);
        return triggered ? Boolean.TRUE : null;
    }

    @Override
    public boolean hasListeners() { return true; }

    @Override
    public void reset() {
        // Closes the gate again when a min distance is configured.
        this.active = !hasMinDistance();
    }
}
