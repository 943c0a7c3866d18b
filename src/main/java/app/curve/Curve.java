/*
 * Builds a piecewise linear curve from XML and evaluates it at an offset. parsePositions reads a
 * base x/y offset from the current tag and collects each Position child as a Point2. At the
 * closing tag it sets flipped when the end points differ more in y than in x. layout then follows
 * the curve along x (layoutByY) or, when flipped, along y (layoutByX), interpolating between
 * neighbouring points and storing the outcome in resultX and resultY for the getters.
 * parsePositions must succeed first, since both layout paths read points, xAxis and yAxis.
 */
package app.curve;

import java.io.IOException;
import java.util.ArrayList;

import engine.AdContext;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Curve {

	/**
	 * Control points in document order; layout reads the first and last entries, so it needs at
	 * least one point, and two when extending past an end.
	 */
	public ArrayList<Point2> points;

	public boolean flipped;

	/**
	 * Offsets added to every layout result, read from the x and y attributes of the tag the parser
	 * is on when parsePositions starts.
	 */
	public AnimatedValue xAxis;

	public AnimatedValue yAxis;

	/**
	 * Outputs of the latest layout call; they stay 0 until one runs.
	 */
	public float resultX;

	public float resultY;
	
	public AdContext pwa;
	
	public Curve(AdContext pwa) {
		this.pwa = pwa;
		points = new ArrayList<Point2>();
	}

	public float getResultX() {
		return resultX;
	}

	/**
	 * like names the element whose end tag finishes the list; returns false if the document ends
	 * first or the parser throws.
	 */
	public boolean parsePositions(XmlPullParser xpp, String like) {
		try {
			xAxis = new AnimatedValue(pwa, null, xpp.getAttributeValue(null, "x"), 0,
					null, true);

			yAxis = new AnimatedValue(pwa, null, xpp.getAttributeValue(null, "y"), 0,
					null, true);

			// Advances past the starting tag, so its own x and y go only to the axis offsets and
			// not into points.
			int eventType = xpp.next();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					// Position tags at any depth are added; other start tags are skipped.
					if (xpp.getName().equals("Position")) {

						Point2 point = new Point2(new AnimatedValue(pwa, null, xpp
								.getAttributeValue(null, "x"), 0, null, true),
								new AnimatedValue(pwa, null, xpp
										.getAttributeValue(null, "y"), 0,
										null, true));

						points.add(point);
					}
					break;
				case XmlPullParser.END_TAG:
					if (xpp.getName().equals(like)) {
						// Throws IndexOutOfBoundsException if no Position tag came before this end
						// tag.
						Point2 p1 = points.get(0);
						Point2 p2 = points.get(points.size() - 1);
						// a curve spanning more height than width is followed along y
						if (Math.abs(p1.xCoordinate.getValue() - p2.xCoordinate.getValue()) < Math
								.abs(p1.yCoordinate.getValue()
										- p2.yCoordinate.getValue())) {
							// With first point (0,0) and last (10,50), 10 < 50, so flipped becomes
							// true; equal spans leave it unchanged.
							flipped = true;
						}
						return true;

					}
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public float getResultY() {
		return resultY;
	}

	// interpolates x for a y offset from the first point
	public final void layoutByX(float xValue, boolean out) {
		// key measures from the first point's y, so an input of 0 lands on the first point.
		float key = xValue + points.get(0).yCoordinate.getValue();
		Point2 p1 = null;
		Point2 p2 = null;
		Point2 first = points.get(0);
		float firstY = first.yCoordinate.getValue();
		Point2 last = points.get(points.size() - 1);
		float lastY = last.yCoordinate.getValue();

		float min = firstY;
		float max = lastY;
		Point2 first2 = first;
		Point2 last2 = last;

		// Swaps the ends so min, max, first2 and last2 describe the y range whichever way the
		// curve runs.
		if (min > max) {
			last2 = first;
			first2 = last;
			min = lastY;
			max = firstY;
		}

		// Without out, keys outside the range clamp to the nearer end point.
		if (key <= min && !out) {
			resultX = first2.xCoordinate.getValue()
					+ xAxis.getValue();
			resultY = first2.yCoordinate.getValue()
					+ yAxis.getValue();

		} else if (key >= max && !out) {
			resultX = last2.xCoordinate.getValue()
					+ xAxis.getValue();
			resultY = last2.yCoordinate.getValue()
					+ yAxis.getValue();

		} else {
			// With out, the first or last segment is extended past the end, which needs at least
			// two points.
			if (key <= min && out) {
				p1 = points.get(0);
				p2 = points.get(1);
			} else if (key >= max && out) {
				p1 = points.get(points.size() - 2);
				p2 = points.get(points.size() - 1);
			} else {
				// The product of the two differences is <= 0 only when key lies between the
				// segment's y values or on one, so the first bracketing segment wins.
				for (int vx = 0; vx < points.size() - 1; vx++) {
					p1 = points.get(vx);
					p2 = points.get(vx + 1);
					if ((key - p1.yCoordinate.getValue())
							* (key - p2.yCoordinate.getValue()) <= 0) {
						break;
					}
				}
			}

			float value;
			// With p1 (0,0), p2 (20,10) and key 5: 5/10*20 = 10, giving resultX = 10 + xAxis and
			// resultY = 5 + yAxis.
			value = ((key - p1.yCoordinate.getValue()) / (p2.yCoordinate
					.getValue() - p1.yCoordinate.getValue()))
					* (p2.xCoordinate.getValue() - p1.xCoordinate.getValue());
			resultX = p1.xCoordinate.getValue() + value
					+ xAxis.getValue();
			resultY = key + yAxis.getValue();

		}
	}

	/**
	 * Only one argument is used: xValue when not flipped, yValue when flipped.
	 */
	public void layout(float xValue, float yValue, boolean out) {
		if (!flipped)
			layoutByY(xValue, out);
		else {
			layoutByX(yValue, out);
		}
	}

	// interpolates y for an x offset from the first point
	public final void layoutByY(float xValue, boolean out) {
		// With points (0,0), (10,20), (20,0) and xValue 5, key is 5.
		float key = xValue + points.get(0).xCoordinate.getValue();
		Point2 p1 = null;
		Point2 p2 = null;
		Point2 first = points.get(0);
		float firstX = first.xCoordinate.getValue();
		Point2 last = points.get(points.size() - 1);
		float lastX = last.xCoordinate.getValue();

		float min = firstX;
		float max = lastX;
		Point2 first2 = first;
		Point2 last2 = last;

		if (min > max) {
			last2 = first;
			first2 = last;
			min = lastX;
			max = firstX;
		}

		if (key <= min && !out) {
			resultX = first2.xCoordinate.getValue()
					+ xAxis.getValue();
			resultY = first2.yCoordinate.getValue()
					+ yAxis.getValue();

		} else if (key >= max && !out) {
			resultX = last2.xCoordinate.getValue()
					+ xAxis.getValue();
			resultY = last2.yCoordinate.getValue()
					+ yAxis.getValue();

		} else {
			if (key <= min && out) {
				p1 = points.get(0);
				p2 = points.get(1);
			} else if (key >= max && out) {
				p1 = points.get(points.size() - 2);
				p2 = points.get(points.size() - 1);
			} else {
				// For key 5, the first segment gives (5-0)*(5-10) = -25, so the loop stops there.
				for (int vx = 0; vx < points.size() - 1; vx++) {
					p1 = points.get(vx);
					p2 = points.get(vx + 1);
					if ((key - p1.xCoordinate.getValue())
							* (key - p2.xCoordinate.getValue()) <= 0) {
						break;
					}
				}
			}

			float value;
			// Continuing the example: 5/10*20 = 10, so resultY = 10 + yAxis and resultX = 5 +
			// xAxis.
			value = ((key - p1.xCoordinate.getValue()) / (p2.xCoordinate
					.getValue() - p1.xCoordinate.getValue()))
					* (p2.yCoordinate.getValue() - p1.yCoordinate.getValue());
			resultX = key + xAxis.getValue();
			resultY = p1.yCoordinate.getValue() + value
					+ yAxis.getValue();

		}
	}

	/**
	 * Holds two AnimatedValue coordinates; layout calls getValue on them each time instead of
	 * caching numbers.
	 */
	public static class Point2 {
		public Point2(AnimatedValue xCoordinate, AnimatedValue yCoordinate) {
			this.xCoordinate = xCoordinate;
			this.yCoordinate = yCoordinate;
		}

		public AnimatedValue xCoordinate;
		public AnimatedValue yCoordinate;
	}

}
