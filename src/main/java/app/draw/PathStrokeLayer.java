/*
 * Records a freehand line from touch events and strokes it on the canvas, styled from a JSON
 * object. parse builds a layer only when the type read from the object is nonzero. The constructor
 * sets up the Paint with a dash pattern or round caps, a stroke width and a colour. For type 1,
 * onDown starts a subpath, onMove extends it and requests a redraw, and draw strokes the whole
 * path; other types record and draw nothing. onClear empties the path unless the offset is -1.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.style.StyleParser;
import app.style.ValueParser;

import org.json.JSONArray;
import org.json.JSONObject;

// 路径描边图层

public class PathStrokeLayer implements CanvasLayer {
    public final int type;
    public final int offset;

    public final Path path;
    public final Paint paint;

    public PathStrokeLayer(int type, JSONObject object) {
        this.type = type;
        // An offset of -1 makes onClear ignore every call, so the stroke is kept.
        this.offset = object.optInt("tvfo", 0);
        this.path = new Path();
        this.paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // 虚线间隔，长度为奇数时补齐为偶数
        JSONArray arr = object.optJSONArray("tvd");
        final int len;
        if (null != arr && (len = arr.length()) > 0) {
            final int l;
            // DashPathEffect needs an even number of intervals, as on and off pairs, so an odd
            // list gets one more slot. Example: [10, 5, 2] becomes four entries.
            if (len % 2 != 0) {
                l = len + 1;
            } else {
                l = len;
            }
            final float[] floats = new float[l];
            for (int i = 0; i < l; i++) {
                // For the extra slot, i equals len, where JSONArray.opt returns null; the last
                // interval is whatever ValueParser yields for that.
                final Object opt = arr.opt(i);
                final float value = ValueParser.parse(opt).getFloat();
                floats[i] = value;
            }
            paint.setPathEffect(new DashPathEffect(floats, 0));
        } else {
            // Round caps and joins are set only for solid strokes; dashed strokes keep the Paint
            // defaults.
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        final Object storke = object.opt("tvs");
        if (null != storke) {
            // Without this key the Paint keeps its default width.
            paint.setStrokeWidth(ValueParser.parse(storke).getFloat());
        }
        final String color = object.optString("tvc");
        if (!TextUtils.isEmpty(color)) {
            paint.setColor(StyleParser.parseColor(ValueParser.parse(color)));
        }
    }

    public static PathStrokeLayer parse(JSONObject object) {
        final int type = object.optInt("tvt", 0);
        if (0 == type) {
            return null;
        }
        return new PathStrokeLayer(type, object);
    }

    public void onDown(View view, MotionEvent event) {
        if (1 == type) {
            // moveTo starts a new subpath at the touch point, so earlier strokes stay in the path.
            path.moveTo(event.getX(), event.getY());
        }
    }

    public void onMove(View view, MotionEvent event) {
        if (1 == type) {
            path.lineTo(event.getX(), event.getY());
            // invalidate asks the view to redraw, which reaches draw and paints the longer path.
            view.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (1 == type) {
            // 逐点描边(绘点)
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, int width, int height) {
        // NOOP
    }

    public void onClear(View view, MotionEvent event) {
        if (-1 == offset) {
            return;
        }
        // 直接赐空当前路径
        path.reset();
        // 重新渲染界面
        view.invalidate();
    }
}
