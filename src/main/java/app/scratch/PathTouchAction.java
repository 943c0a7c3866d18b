/*
 * Matches the finger's path against a template shape. The constructor reads the template points, a
 * rotation flag and a similarity threshold. Each press collects a trail from down, every move and
 * up, and isSwipe scores that trail with PathMatcher against the threshold.
 */
package app.scratch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.path.PathMatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PathTouchAction extends AbstractSwipeHandler {
	public final List<PointF> templatePoints;
	public final boolean rotationEnabled;
	public final float minSimilarity;
	public List<PointF> trailPoints;

	public PathTouchAction(ScratchContext info) {
		super(info);
		JSONObject params = info.params;
		if (params == null || params.length() <= 0) {
			rotationEnabled = false;
			minSimilarity = 0f;
			templatePoints = null;
			return;
		}
		rotationEnabled = params.optInt("rtdrn", 0) == 1;
		double min = params.optDouble("sml", 0);
		// "sml" is clamped to [-1, 1]; 1.5 becomes 1, so only a score of at least 1 passes.
		if (min > 1) {
			min = 1;
		} else if (min < -1) {
			min = -1;
		}
		minSimilarity = (float) min;
		JSONArray pts = params.optJSONArray("pts");
		if (pts != null) {
			int count = pts.length();
			if (count > 0) {
				// "pts" holds flat x, y pairs; an odd count pads the last y with 0, so [10, 20,
				// 30] gives (10, 20) and (30, 0).
				templatePoints = new ArrayList<>((count + 1) / 2);
				for (int i = 0; i < count; i += 2) {
					float x = (float) pts.optDouble(i, 0);
					float y = (float) pts.optDouble(i + 1, 0);
					templatePoints.add(new PointF(x, y));
				}
				return;
			}
		}
		templatePoints = null;
	}

	@Override
	public Boolean onTouchDown(View root, MotionEvent event, PointF down) {
		// A fresh list for each press keeps points from the previous gesture out of the trail.
		trailPoints = new ArrayList<>(20);
		trailPoints.add(down);
		return super.onTouchDown(root, event, down);
	}

	@Override
	public Boolean onSwipeMove(View root, MotionEvent event, PointF down, PointF current) {
		if (trailPoints != null) {
			trailPoints.add(current);
		}
		return super.onSwipeMove(root, event, down, current);
	}

	@Override
	public boolean isSwipe(View root, MotionEvent event, PointF down, PointF move) {
		return PathMatcher.similarity(templatePoints, trailPoints, rotationEnabled) >= minSimilarity;
	}

	@Override
	public Boolean onSwipeEnd(View root, MotionEvent event, PointF down, PointF up) {
		if (trailPoints != null) {
			trailPoints.add(up);
		}
		return super.onSwipeEnd(root, event, down, up);
	}
}
