/*
 * Maps named style properties onto a custom ring progress view and draws that ring.
 * applyNamedProperty casts the handler's view to RingProgressView and passes each recognised value
 * to a setter, which stores it and posts a redraw. onDraw fits a square into the view and paints
 * the track arc, optional end ticks and the progress arc from the shared fields. Measuring needs a
 * handler bound through bindHandler or setHandler before the first measure pass.
 */
package com.qq.e.comm.plugin.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import org.json.JSONArray;

import app.layout.ViewLayout;
import app.style.Expression;
import app.style.StyleParser;
import dynamic.view.BaseView;
import dynamic.view.ChildView;

public class RingProgressHandler extends ChildView {

    @Override
    public boolean applyNamedProperty(String property, Expression e) {

        // Every handled case assumes the inherited view is a RingProgressView, otherwise the cast
        // throws ClassCastException; unlisted names go to the parent and return its result.
        switch (property) {
            case "progressf":
                ((RingProgressView) view).setProgress(e.getFloat());
                break;
            case "style":
                ((RingProgressView) view).setStyle(e.getInt());
                break;
            case "renderRange":
                // A value that is not a JSONArray is skipped yet still reported as handled;
                // missing entries default to 0 and 360, so [90] gives a range of 90 to 360.
                if (e.getRaw() instanceof JSONArray) {
                    final JSONArray array = (JSONArray) e.getRaw();
                    ((RingProgressView) view).setArcAngles((float) array.optDouble(0, 0), (float) array.optDouble(1, 360));
                }
                break;
            case "16":
                ((RingProgressView) view).setBackgroundColor(StyleParser.parseColor(e));//背景色
                break;
            case "19":
                ((RingProgressView) view).setProgressColor(StyleParser.parseColor(e));//进度色
                break;
            case "18":
                ((RingProgressView) view).setStrokeWidth(e.toLength().resolve());//描边宽度
                break;
            default:
                return super.applyNamedProperty(property, e);
        }
        return true;
    }

    public static class RingProgressView extends View {

        /**
         * Fraction of the sweep to fill; drawing multiplies the sweep by it without clamping, so 1
         * fills the range.
         */
        private float progress;

        private final RectF bounds = new RectF();

        private final Paint paint = new Paint();

        /**
         * Reused path for both end ticks; drawArrows must draw it after each build because the
         * next build resets it.
         */
        private final Path path = new Path();

        private int progressColor;

        private int backgroundColor;

        private int strokeWidth;

        private RingProgressHandler handler;

        //起始角度、结束角度、扫过角度、中心角度
        private final float[] arcAngles = new float[]{0, 360, 360, 180};

        public RingProgressView(Context context) {
            super(context);
        }

        private boolean isOriginStyle() {
            //为true时进度从起始角度顺时针绘制，否则从中心角度向两侧延展
            return style == 2;
        }

        private void drawProgressArc(Canvas canvas) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(progressColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            // Example: range 0 to 360 and progress 0.5 give a sweep of 180; centred style starts
            // at 180 - 90 = 90 and covers 90 to 270, while origin style covers 0 to 180.
            final float progressSweep = arcAngles[2] * progress;

            canvas.drawArc(bounds, isOriginStyle() ? arcAngles[0] : arcAngles[3] - (progressSweep / 2), progressSweep, false, paint);
        }

        private void drawTrackArc(Canvas canvas) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.STROKE);
            // Style 1 uses butt caps so the track ends squarely under the tick triangles; every
            // other style rounds them.
            paint.setStrokeCap(isFlatCap() ? Paint.Cap.BUTT : Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(bounds, arcAngles[0], arcAngles[2], false, paint);
        }

        /**
         * 构建每端标记的三角形路径
         *
         * @param circlePath 输出路径
         * @param radius     圆半径
         * @param lineHalf   标记半宽
         * @param angle      角度
         * @param isStart    是否为起始端
         */
        private void buildTickPath(Path circlePath, float radius, float lineHalf, double angle, boolean isStart) {
            angle = angle * Math.PI / 180;
            final float cosAngle = (float) Math.cos(angle);
            final float sinAngle = (float) Math.sin(angle);
            final float circleX = radius * cosAngle;
            final float circleY = radius * sinAngle;

            final float externalRadius = radius + lineHalf;
            final float internalRadius = radius - lineHalf;

            // The apex steps lineHalf along the tangent away from the arc, backwards at the start
            // and forwards past the end; at angle 0 with radius r the start apex is (r,
            // -lineHalf). The base spans the stroke from outer to inner edge.
            final float pX1 = isStart ? circleX + sinAngle * lineHalf : circleX - sinAngle * lineHalf;
            final float pY1 = isStart ? circleY - cosAngle * lineHalf : circleY + cosAngle * lineHalf;
            final float pX2 = externalRadius * cosAngle;
            final float pY2 = externalRadius * sinAngle;
            final float pX3 = internalRadius * cosAngle;
            final float pY3 = internalRadius * sinAngle;
            final float translationX = bounds.centerX();
            final float translationY = bounds.centerY();
            circlePath.reset();
            circlePath.moveTo(pX1 + translationX, pY1 + translationY);
            circlePath.lineTo(pX2 + translationX, pY2 + translationY);
            circlePath.lineTo(pX3 + translationX, pY3 + translationY);
            circlePath.close();
        }

        private void drawArrows(Canvas canvas, float radius, float lineHalf) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            // Ticks switch to the progress colour only once progress reaches 1; before that they
            // match the track.
            paint.setColor(progress >= 1 ? progressColor : backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            buildTickPath(path, radius, lineHalf, arcAngles[0], true);
            canvas.drawPath(path, paint);
            buildTickPath(path, radius, lineHalf, arcAngles[1], false);
            canvas.drawPath(path, paint);
        }

        private boolean isFlatCap() {
            return style == 1;
        }

        public void setProgress(float progress) {
            this.progress = progress;
            postInvalidate();
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            postInvalidate();
        }

        public void bindHandler(BaseView node) {
            setHandler((RingProgressHandler) node);
        }

        public void setHandler(RingProgressHandler handler) {
            this.handler = handler;
        }

        /**
         * Example: min 135 and max 405 store a sweep of 270 and a centre of 270.
         */
        public void setArcAngles(float min, float max) {
            arcAngles[0] = min;
            arcAngles[1] = max;
            arcAngles[2] = max - min;
            //中心角度
            arcAngles[3] = min + arcAngles[2] / 2;
            postInvalidate();
        }

        /**
         * Drawing mode: 1 gives a butt-capped track with end ticks, 2 grows progress from the
         * start angle, any other value keeps round caps with progress centred.
         */
        private int style;

        public void setStyle(int style) {
            this.style = style;
            postInvalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            //四周预留1.5倍描边宽度，便于两端标记的绘制，且保证不超出边界范围
            final float lineHalf = strokeWidth * 1.5F;
            final float size = Math.min(getWidth(), getHeight()) - 2 * lineHalf;
            final float radius = size / 2;
            bounds.top = lineHalf;
            bounds.left = lineHalf;
            bounds.right = bounds.bottom = size + lineHalf;
            // Order matters: track first, then ticks, then progress on top of the track; zero or
            // negative progress draws no progress arc.
            drawTrackArc(canvas);
            if (isFlatCap()) {//处理边界两端标记
                drawArrows(canvas, radius, lineHalf);
            }

            if (progress > 0) {
                drawProgressArc(canvas);
            }

        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Throws NullPointerException if no handler was bound. The view is measured with the
            // resolved specs, then measured again when computeMeasureSpecs returns non-null, so
            // that second result is kept.
            ViewLayout renderer = handler.getRenderer();
            Pair<Integer, Integer> s1 = renderer.resolveMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(s1.first, s1.second);
            Pair<Integer, Integer> s2 = renderer.computeMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
            if (s2 != null) {
                super.onMeasure(s2.first, s2.second);
            }
        }

        public void setProgressColor(int color) {
            this.progressColor = color;
            postInvalidate();
        }

        @Override
        public void setBackgroundColor(int color) {
            this.backgroundColor = color;
            postInvalidate();
        }

    }

    public static class EmptyRingSpec implements BaseView.ViewObserver {
    }
}
