/*
 * A plain mutable holder of drawing parameters (bounds, points, paint, alpha, rotation, scale,
 * radius, stroke width) with public fields and no behaviour.
 */
package com.zk.adengine.lk_view;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class DrawState {
    public float alpha;
    public Rect bounds;
    public Point centerPoint;
    public Point endPoint;
    public Paint paint;
    public float radius;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public Point startPoint;
    public float strokeWidth;
    public Point offsetPoint;
}
