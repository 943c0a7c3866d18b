/*
 * Parses Rotation keyframes from XML into a list and, on each progress tick, sets the target's
 * rotation by linear interpolation. parseXml reads on until the closing RotationAnimation tag and
 * takes the angle from "angle" or, failing that, "rotation". applyProgress needs parseXml to have
 * filled the list first, and lastAngle keeps a repeated angle from reaching the target again.
 */
package animation;

import element.AnimationTarget;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import value.AnimatedValue;

/**
 * Animates a target's rotation (degrees) through keyframes parsed from a RotationAnimation
 * element, as &lt;Rotation angle="90" time="500"/&gt;. The duration is the latest keyframe time.
 */
public class RotationAnimation extends TimedAnimation {

    public AnimationTarget target;
    public ArrayList<RotationKeyframe> keyframes;
    public long duration;
    public float lastAngle;

    public RotationAnimation(AnimationTarget target) {
        super();
        this.target = target;
        keyframes = new ArrayList<>();
        // NaN starts the comparison so that the first non-NaN angle computed differs from it and
        // is applied.
        lastAngle = Float.NaN;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    // Interpolates linearly between the last passed keyframe and the next one, from angle 0 at
    // time 0; past the last keyframe nothing is applied.
    @Override
    public void applyProgress(long progress) {
        float startAngle = 0;
        long startTime = 0;
        for (RotationKeyframe keyframe : keyframes) {
            // Keyframes are walked in parse order, and each one already passed becomes the new
            // start of the interpolation.
            if (progress > keyframe.time) {
                startAngle = keyframe.angle.getValue();
                startTime = keyframe.time;
            } else {
                float angle = keyframe.angle.getValue();
                // Example: one keyframe of 90 at 500 ms; at progress 250 the ratio is 250/500 =
                // 0.5, so the angle is 0 + 0.5 * 90 = 45. At exactly 500 the keyframe's own angle
                // is used with no division.
                if (progress < keyframe.time) {
                    float ratio = (float) (progress - startTime) / (float) (keyframe.time - startTime);
                    angle = startAngle + ratio * (angle - startAngle);
                }
                // Float.equals compares bit patterns, so an unchanged angle skips the setRotation
                // call.
                if (!Float.valueOf(angle).equals(lastAngle)) {
                    target.setRotation(angle);
                    lastAngle = angle;
                }
                return;
            }
        }
    }

    @Override
    public boolean parseXml(XmlPullParser parser) {
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("Rotation")) {
                    String angle = parser.getAttributeValue(null, "angle");
                    angle = angle == null ? parser.getAttributeValue(null, "rotation") : angle;
                    AnimatedValue value = new AnimatedValue(target.getRoot(), null, angle, 0, null, false);
                    // The time attribute must be present and a whole number, or Long.parseLong
                    // throws NumberFormatException out of this method.
                    long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                    if (time > duration) {
                        duration = time;
                    }
                    keyframes.add(new RotationKeyframe(value, time));
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("RotationAnimation")) {
                    // The result is true only at the closing RotationAnimation tag; the end of the
                    // document or a parse or I/O error gives false, and the keyframes read so far
                    // stay in the list.
                    return true;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static class RotationKeyframe {
        public AnimatedValue angle;
        public long time;

        public RotationKeyframe(AnimatedValue angle, long time) {
            this.angle = angle;
            this.time = time;
        }
    }
}
