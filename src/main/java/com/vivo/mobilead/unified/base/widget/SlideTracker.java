package com.vivo.mobilead.unified.base.widget;

import android.util.Pair;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.unified.base.widget.view.ClickOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one touch on a template ad, to tell a slide from a tap: the slide's length, in
 * pixels, and the share of it that went down.
 */
public class SlideTracker {
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private ClickOverlayView overlayView;
    private boolean paused;

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        if (!paused) {
            points.add(point);
        }
    }

    public int getPointCount() {
        return points.size();
    }

    /** The straight length from the first point to the last. */
    public double getSlideArea(AdMaterialInfo materialInfo) {
        if (points.size() < 2) {
            return 0;
        }
        Pair<Float, Float> first = points.get(0);
        Pair<Float, Float> last = points.get(points.size() - 1);
        return Math.hypot(last.first - first.first, last.second - first.second);
    }

    public boolean isSlideValid(double length) {
        return length > 0;
    }

    /** The share (0..1) of the slide's length that went down the screen. */
    public double getDownPercent(AdMaterialInfo materialInfo) {
        double length = getSlideArea(materialInfo);
        if (length <= 0) {
            return 0;
        }
        float dy = points.get(points.size() - 1).second - points.get(0).second;
        return Math.max(0, dy) / length;
    }

    /** A slide counts one way when part of it went down. */
    public boolean isDownValid(double downPercent) {
        return downPercent > 0;
    }

    public void setOverlayView(ClickOverlayView overlayView) {
        this.overlayView = overlayView;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
