/*
 * Draws a ring-shaped progress indicator: a dim 120-degree arc centred on the top of the ring,
 * with a bright arc over it whose length follows the fraction given to update. update drives the
 * bright arc while the view is not running, at most once every 40 ms. start fills the whole dim
 * arc and blocks further updates until reset clears the state. onDraw reads only sweepAngle and
 * reversed.
 */
package app.ui.arc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class ProgressArcView extends View implements ArcAnimator {
	
	// State
	private boolean running;
	private boolean reversed = false;
	private float sweepAngle;
	private long lastUpdateTime;
	
	// Drawing helpers
	private final float radius;
	private final float ringRadius;
	private final float strokeWidth;
	
	private final Paint paint;
	private final RectF bounds;
	
	public ProgressArcView(Context context, int size) {
		super(context);
		
		radius = size / 2f;
		ringRadius = 0.75f * radius;
		// The stroke is about one fifteenth of the radius: for size 300, radius is 150, ringRadius
		// is 112.5 and the stroke is 10.
		strokeWidth = 0.06666667f * radius;
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		
		bounds = new RectF(
			radius - ringRadius,
			radius - ringRadius,
			radius + ringRadius,
			radius + ringRadius);
		
	}
	
	@Override
	public void stop() {
	}
	
	public void reset() {
		running = false;
		reversed = false;
		sweepAngle = 0;
		lastUpdateTime = 0;
		invalidate();
	}
	
	@Override
	public void update(int x, int y, int width, int height, float fraction) {
		if(running) return;
		
		long now = System.currentTimeMillis();
		// After reset, lastUpdateTime is 0, so the first update always passes this throttle.
		if(now - lastUpdateTime < 40) return;
		
		// Fraction 0.3 gives a 36-degree arc that ends at the top; fraction 0.7 gives sweepAngle
		// 24, drawn as 84 degrees from the left end. Both halves meet at 60 degrees when the
		// fraction is 0.5.
		reversed = fraction >= 0.5f;
		lastUpdateTime = now;
		float newFraction = reversed ? (fraction - 0.5f) : fraction;
		float newAngle = 2 * 60 * newFraction;
		// In the second half the view redraws on every accepted update, even for changes smaller
		// than a degree.
		if(Math.abs(sweepAngle - newAngle) >= 1 || reversed) {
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
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Angles are in degrees clockwise from three o'clock, so -150 to -30 is centred on the
		// top.
		canvas.drawArc(bounds, -90 - 60, 2 * 60, false, paint);
		
		// Draw active arc
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xFFFFFFFF);
		paint.setStrokeWidth(strokeWidth);
		if(!reversed)
			canvas.drawArc(bounds, -90 - sweepAngle, sweepAngle, false, paint);
		else
			canvas.drawArc(bounds, -90 - 60, sweepAngle + 60, false, paint);
		
		canvas.restoreToCount(save);
	}
	
	@Override
	public void start(int x, int y, int width, int height, long duration) {
		running = true;
		reversed = true;
		sweepAngle = 60;
		invalidate();
	}
}
