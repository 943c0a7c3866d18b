/*
 * Draws a dim 110-degree arc centred on the top of a ring and a bright arc that grows equally to
 * both sides of the top. Two small filled triangles sit at the ends of the dim arc and point
 * onward along the ring. update maps a fraction to a half-sweep of 0 to 55 degrees, at most once
 * every 40 ms. start sets the full sweep, turns the triangles opaque white and ignores updates
 * until reset.
 */
package app.ui.arc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class TriangleArcView extends View implements ArcAnimator {
	
	/**
	 * At 55 degrees on either side of the top, a ring point lies at (radius ∓ ringRadius*sin55,
	 * radius - ringRadius*cos55). The triangle corners below are measured from that point.
	 */
	private static final float sin55 = (float) Math.sin(Math.toRadians(55));
	private static final float cos55 = (float) Math.cos(Math.toRadians(55));
	
	// State
	private boolean animating;
	private float sweepAngle;
	private long lastUpdateTime;
	
	// Drawing helpers
	private final float radius;
	private final float ringRadius;
	private final float strokeWidth;
	
	private final PorterDuffXfermode clearMode;
	private final Paint paint;
	private final RectF bounds;
	private final Path path;
	private final float cornerRadius;
	private final float leftTipX;
	private final float rightTipX;
	private final float tipY;
	private final float leftBaseX;
	private final float rightBaseX;
	private final float baseY;
	private final float innerLeftBaseX;
	private final float innerRightBaseX;
	private final float innerBaseY;
	
	public TriangleArcView(Context context, int size) {
		super(context);
		
		radius = size / 2f;
		ringRadius = 0.75f * radius;
		strokeWidth = 0.06666667f * radius;
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		// SRC makes the triangle pixels replace the layer's pixels instead of blending with the
		// arc under them.
		clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		
		bounds = new RectF(
			radius - ringRadius,
			radius - ringRadius,
			radius + ringRadius,
			radius + ringRadius);
		
		path = new Path();
		cornerRadius = strokeWidth * 0.4f;
		// Each tip lies two stroke widths beyond the arc end, along the ring's tangent and away
		// from the top. The two base corners are offset radially by 1.5 stroke widths outward and
		// inward, so the base spans three stroke widths across the ring.
		leftTipX = radius - ringRadius * sin55 - 2 * strokeWidth * cos55;
		rightTipX = radius + ringRadius * sin55 + 2 * strokeWidth * cos55;
		tipY = radius - ringRadius * cos55 + 2 * strokeWidth * sin55;
		leftBaseX = radius - ringRadius * sin55 - strokeWidth * 1.5f * sin55;
		rightBaseX = radius + ringRadius * sin55 + strokeWidth * 1.5f * sin55;
		baseY = radius - ringRadius * cos55 - strokeWidth * 1.5f * cos55;
		innerLeftBaseX = radius - ringRadius * sin55 + strokeWidth * 1.5f * sin55;
		innerRightBaseX = radius + ringRadius * sin55 - strokeWidth * 1.5f * sin55;
		innerBaseY = radius - ringRadius * cos55 + strokeWidth * 1.5f * cos55;
	}
	
	private void drawTriangles(Canvas canvas) {
		paint.setColor(animating ? 0xFFFFFFFF : 0x3FFFFFFF);
		paint.setStrokeWidth(1f);
		paint.setStyle(Paint.Style.FILL);
		CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);
		paint.setPathEffect(cornerEffect);
		paint.setXfermode(clearMode);
		
		path.reset();
		path.moveTo(leftTipX, tipY);
		path.lineTo(leftBaseX, baseY);
		path.lineTo(innerLeftBaseX, innerBaseY);
		path.close();
		canvas.drawPath(path, paint);
		
		path.moveTo(rightTipX, tipY);
		path.lineTo(rightBaseX, baseY);
		path.lineTo(innerRightBaseX, innerBaseY);
		path.close();
		canvas.drawPath(path, paint);
		
		// The paint is shared with the arc drawing, so the mode and the corner effect must be
		// cleared before the next onDraw.
		paint.setXfermode(null);
		paint.setPathEffect(null);
	}
	
	@Override
	public void stop() {
	}
	
	public void reset() {
		animating = false;
		sweepAngle = 0;
		lastUpdateTime = 0;
		invalidate();
	}
	
	@Override
	public void update(int x, int y, int width, int height, float fraction) {
		if(animating) return;
		
		long now = System.currentTimeMillis();
		if(now - lastUpdateTime < 40) return;
		lastUpdateTime = now;
		
		// A fraction of 0.5 gives 27.5 degrees on each side, which lights 55 of the 110 degrees.
		float newAngle = fraction * 55;
		if(Math.abs(sweepAngle - newAngle) >= 1) {
			sweepAngle = newAngle;
			invalidate();
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		final float width = radius * 2;
		final float height = width;
		final int save = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
		
		// Draw inactive arc
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0x3FFFFFFF);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		canvas.drawArc(bounds, -90 - 55, 110, false, paint);
		
		// Draw active arc
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xFFFFFFFF);
		paint.setStrokeWidth(strokeWidth);
		// The arc starts sweepAngle before the top and spans twice that, so it stays symmetric
		// about the top.
		canvas.drawArc(bounds, -90 - sweepAngle, 2 * sweepAngle, false, paint);
		
		// The triangles are drawn after the arcs so they cover the arc ends.
		drawTriangles(canvas);
		
		canvas.restoreToCount(save);
	}
	
	@Override
	public void start(int x, int y, int width, int height, long duration) {
		animating = true;
		sweepAngle = 55;
		invalidate();
	}
}
