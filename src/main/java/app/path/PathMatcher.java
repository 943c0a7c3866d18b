package app.path;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares two touch paths by shape: each is resampled to the same number of evenly spaced
 * points, centred, and read as one vector; the result is the cosine of the two vectors, from -1
 * to 1. With rotation enabled the trail may be turned to fit the template best.
 */
public class PathMatcher {

    public static final int SAMPLES = 16;

    /**
     * Paths with fewer than two points, or no length, match nothing and give -1.
     */
    public static float similarity(List<PointF> template, List<PointF> trail, boolean rotationEnabled) {
        float[] a = vectorOf(template);
        float[] b = vectorOf(trail);
        if (a == null || b == null) {
            return -1f;
        }
        double dot = 0;
        double cross = 0;
        for (int i = 0; i < a.length; i += 2) {
            dot += a[i] * b[i] + a[i + 1] * b[i + 1];
            cross += a[i] * b[i + 1] - a[i + 1] * b[i];
        }
        if (!rotationEnabled) {
            return (float) clamp(dot);
        }
        // The best rotation turns the trail by atan(cross / dot); the cosine there is their norm.
        double angle = Math.atan2(cross, dot);
        return (float) clamp(dot * Math.cos(angle) + cross * Math.sin(angle));
    }

    static double clamp(double v) {
        return v > 1 ? 1 : (v < -1 ? -1 : v);
    }

    /** The resampled, centred and unit-length vector of a path, or null. */
    static float[] vectorOf(List<PointF> points) {
        if (points == null || points.size() < 2) {
            return null;
        }
        List<PointF> pts = resample(points);
        if (pts == null) {
            return null;
        }
        float cx = 0;
        float cy = 0;
        for (PointF p : pts) {
            cx += p.x;
            cy += p.y;
        }
        cx /= pts.size();
        cy /= pts.size();
        float[] v = new float[pts.size() * 2];
        double sum = 0;
        for (int i = 0; i < pts.size(); i++) {
            v[2 * i] = pts.get(i).x - cx;
            v[2 * i + 1] = pts.get(i).y - cy;
            sum += v[2 * i] * v[2 * i] + v[2 * i + 1] * v[2 * i + 1];
        }
        double norm = Math.sqrt(sum);
        if (norm == 0) {
            return null;
        }
        for (int i = 0; i < v.length; i++) {
            v[i] /= norm;
        }
        return v;
    }

    static List<PointF> resample(List<PointF> points) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += distance(points.get(i - 1), points.get(i));
        }
        if (total == 0) {
            return null;
        }
        double step = total / (SAMPLES - 1);
        List<PointF> out = new ArrayList<>(SAMPLES);
        PointF prev = new PointF(points.get(0).x, points.get(0).y);
        out.add(new PointF(prev.x, prev.y));
        double carried = 0;
        for (int i = 1; i < points.size() && out.size() < SAMPLES; i++) {
            PointF next = points.get(i);
            double d = distance(prev, next);
            while (d > 0 && carried + d >= step && out.size() < SAMPLES) {
                double t = (step - carried) / d;
                prev = new PointF((float) (prev.x + t * (next.x - prev.x)),
                        (float) (prev.y + t * (next.y - prev.y)));
                out.add(new PointF(prev.x, prev.y));
                d = distance(prev, next);
                carried = 0;
            }
            carried += d;
            prev = new PointF(next.x, next.y);
        }
        PointF last = points.get(points.size() - 1);
        while (out.size() < SAMPLES) {
            out.add(new PointF(last.x, last.y));
        }
        return out;
    }

    static double distance(PointF a, PointF b) {
        return Math.hypot(b.x - a.x, b.y - a.y);
    }
}
