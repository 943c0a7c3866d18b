/*
 * Decides whether a touch displacement counts as a directional swipe by matching its length and
 * angle against configured segments, optionally only for touches inside or outside the view. The
 * constructor flattens the JSON params into an int array of segments plus axis and area flags, and
 * isSwipe tests the down-to-move vector against them. With move detection on, onSwipeMove judges
 * the gesture once per press, after it passes the slop distance.
 */
package app.scratch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import ad.AdType;

import app.core.AppContextHolder;
import app.style.ValueParser;
import app.util.LogUtil;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class AngleTouchAction extends AbstractSwipeHandler {
	public final boolean detectMoving;
	public final boolean reversed;
	public final int slopPx;
	public final Boolean insideView;
	public final Boolean vertical;
	public final int segmentCount;
	// Three ints per segment: distance threshold, start angle, end angle
	public final int[] segments;
	public boolean slopExceeded;

	public AngleTouchAction(ScratchContext info, boolean detectMoving, int slopPx) {
		super(info);
		this.detectMoving = detectMoving;
		this.slopPx = slopPx;
		// Position 4 flips the distance test in isSwipe, so a segment then requires at least its
		// threshold instead of at most.
		reversed = info.position == 4;
		JSONObject params = info.params;
		if (params == null || params.length() <= 0) {
			insideView = null;
			vertical = null;
			segments = null;
			segmentCount = 0;
			return;
		}
		// "vp" 2 measures distance along y only, 1 along x only, and any other value uses the
		// straight-line length.
		int vp = params.optInt("vp");
		if (vp == 2) {
			vertical = Boolean.TRUE;
		} else if (vp != 1) {
			vertical = null;
		} else {
			vertical = Boolean.FALSE;
		}
		// "tp" 1 accepts only events inside the view bounds, 2 only events outside, and anything
		// else skips the position check.
		int tp = params.optInt("tp");
		if (tp == 1) {
			insideView = Boolean.TRUE;
		} else if (tp != 2) {
			insideView = null;
		} else {
			insideView = Boolean.FALSE;
		}
		JSONArray areas = params.optJSONArray("as");
		JSONArray sizes = params.optJSONArray("ds");
		int areaSize = areas == null ? 0 : areas.length();
		int sizeCount = sizes == null ? 0 : sizes.length();
		if (sizeCount <= 0) {
			Object cr = params.opt("cr");
			if (cr != null) {
				sizes = new JSONArray(Collections.singletonList(cr));
				sizeCount = 1;
			}
		}
		// Each segment takes one threshold and two angles from "as", so the count covers whichever
		// array is longer; for example 2 thresholds and 5 angles give max(2, 3) = 3 segments.
		segmentCount = Math.max(sizeCount, (areaSize + 1) / 2);
		if (segmentCount == 0) {
			segments = null;
			return;
		}
		segments = new int[segmentCount * 3];
		Object d;
		for (int i = 0; i < segmentCount; i++) {
			final int offset = i * 3;
			int size;
			// A segment with no threshold gets -1, which isSwipe treats as no distance limit; in
			// the example above the third segment gets -1.
			if (sizeCount <= 0 || (d = sizes.opt(i)) == null) {
				size = -1;
			} else {
				size = ValueParser.parse(d).getInt();
			}
			segments[offset] = size;
			// Missing angles default to the full 0 to 360 range, so with 5 entries in "as" the
			// third segment ends at 360.
			segments[offset + 1] = areaSize > 0 ? areas.optInt(i * 2, 0) : 0;
			segments[offset + 2] = areaSize > 0 ? areas.optInt(i * 2 + 1, 360) : 360;
		}
	}

	@Override
	public Boolean onTouchDown(View root, MotionEvent event, PointF down) {
		slopExceeded = false;
		return super.onTouchDown(root, event, down);
	}

	@Override
	public Boolean onSwipeMove(View root, MotionEvent event, PointF down, PointF move) {
		if (detectMoving && !slopExceeded) {
			float dx = move.x - down.x;
			float dy = move.y - down.y;
			double distance = Math.hypot(dy, dx);
			LogUtil.logWarn("moving process detect delta x = %.2f, delta y = %.2f, hypot = %.2f, slop = %d", dx, dy,
					distance, slopPx);
			// Only the first move beyond the slop is judged; a non-matching direction lets the
			// parent intercept again, and slopExceeded keeps later moves from repeating this.
			if (distance > slopPx) {
				boolean isEffectual = isSwipe(root, event, down, move);
				if (!isEffectual) {
					GestureTouchListener.requestDisallowIntercept(root, false);
				}
				slopExceeded = true;
			}
		}
		return super.onSwipeMove(root, event, down, move);
	}

	@Override
	public boolean isSwipe(View root, MotionEvent event, PointF down, PointF move) {
		if (down == null || move == null) {
			return false;
		}
		if (insideView != null) {
			float x = event.getX();
			float y = event.getY();
			if (insideView) {
				if (x < 0 || y < 0 || x > root.getWidth() || y > root.getHeight())
					return false;
			} else if (x >= 0 && y >= 0 && x <= root.getWidth() && y <= root.getHeight())
				return false;
		}
		if (segmentCount <= 0) {
			return true;
		}
		final float deltaX = move.x - down.x;
		final float deltaY = move.y - down.y;
		final double distance;
		double degree;
		if (vertical == null) {
			distance = Math.hypot(deltaX, deltaY);
		} else if (vertical) {
			distance = Math.abs(deltaY);
		} else {
			distance = Math.abs(deltaX);
		}
		// A zero displacement has no direction, so it is marked NaN and accepted by the first
		// segment whose distance test passes.
		if (deltaX == 0 && deltaY == 0) {
			degree = Float.NaN;
		} else {
			// atan2 in screen coordinates, where y grows downward, mapped to 0..360: dx 0, dy 10
			// gives 90; dx -10, dy -10 gives -135, stored as 225.
			degree = Math.atan2(deltaY, deltaX) / Math.PI * 180;
			if (degree < 0) {
				degree = 360 + degree;
			}
		}
		for (int i = 0; i < segmentCount; i++) {
			final int offset = i * 3;
			final int size = segments[offset];
			// The first segment matching both distance and angle wins; with reversed, a threshold
			// of 50 accepts a distance of 80 but not 30.
			if (size <= -1 || (reversed ? distance >= size : distance <= size)) {
				if (Double.isNaN(degree)) {
					return true;
				}
				final int start = segments[offset + 1];
				final int end = segments[offset + 2];
				// A start angle not below the end angle wraps around 0 degrees
				if ((start < end && degree >= start && degree <= end)
						|| (start >= end && (degree >= start || degree <= end))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean hasListeners() {
		return detectMoving || super.hasListeners();
	}

	public static boolean isAllowed(AdType adType) {
		if (adType == null) {
			return false;
		}
		try {
			String key = "tdsc_" + adType.getName();
			AppContextHolder.getInstance().getSettings();
		} catch (Exception ignored) {
		}
		return false;
	}

	/**
	 * Params without "sys" set to 1 are always allowed; only "sys" 1 defers to the ad-type check.
	 */
	public static boolean isAllowed(JSONObject params, AdType adType) {
		return (params == null || params.length() <= 0 || params.optInt("sys") != 1) || isAllowed(adType);
	}
}
