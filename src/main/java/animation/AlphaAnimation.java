/*
 * Animates a target's opacity from keyframes. parseXml reads each Alpha element's a value and time
 * into keyframes in document order, stops at the closing AlphaAnimation tag, and keeps duration as
 * the largest time seen. applyProgress takes an elapsed time, finds the keyframe pair around it
 * and sets the blended alpha on the target. It uses lastAlpha to skip calls that would repeat the
 * previous value.
 */
package animation;

import element.AnimationTarget;

import java.io.IOException;
import java.util.ArrayList;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AlphaAnimation extends TimedAnimation {

    public AnimationTarget target;
    public ArrayList<AlphaKeyframe> keyframes;
    public long duration;
    /**
     * Starts at -1 so the first value applied is pushed to the target unless that value is exactly
     * -1.
     */
    public float lastAlpha;

    public AlphaAnimation(AnimationTarget target) {
        super();
        this.target = target;
        keyframes = new ArrayList<>();

        lastAlpha = -1.0f;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public final void addKeyframe(AnimatedValue alpha, long time) {
        AlphaKeyframe keyframe = new AlphaKeyframe(alpha, time);
        keyframes.add(keyframe);
    }

    // Interpolates linearly between the last passed keyframe and the next one.
    @Override
    public void applyProgress(long progress) {
        int size = keyframes.size();
        float startAlpha = 0;
        long startTime = 0;
        // The scan assumes keyframes are in ascending time order. Before the first keyframe the
        // start is alpha 0 at time 0, and past the last keyframe the loop ends without setting
        // anything. Example: keyframes (time 0, alpha 1) and (1000, alpha 0) with progress 250
        // give ratio 0.25 and alpha 1 + 0.25 × (0 − 1) = 0.75.
        for (int i = 0; i < size; i++) {
            AlphaKeyframe keyframe = keyframes.get(i);
            if (progress > keyframe.time) {
                startAlpha = keyframe.alpha.getValue();
                startTime = keyframe.time;
            } else if (progress == keyframe.time) {
                if (!Float.valueOf(keyframe.alpha.getValue()).equals(lastAlpha)) {
                    target.setAlpha(keyframe.alpha.getValue());
                    lastAlpha = keyframe.alpha.getValue();
                }
                return;
            } else if (progress < keyframe.time) {
                long timeDiff = progress - startTime;
                long totalTimeDiff = keyframe.time - startTime;
                float ratio = (float)timeDiff / (float)totalTimeDiff;
                float alpha = startAlpha + (ratio * (keyframe.alpha.getValue() - startAlpha));
                if (!Float.valueOf(alpha).equals(lastAlpha)) {
                    target.setAlpha(alpha);
                    lastAlpha = alpha;
                }
                return;
            }
        }
    }

    @Override
    public boolean parseXml(XmlPullParser xmlItem) {
        try {
            int event;
            while ((event = xmlItem.next()) != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (xmlItem.getName().equals("Alpha")) {
                            AnimatedValue alpha = new AnimatedValue(target.getRoot(), null, xmlItem.getAttributeValue(null, "a"), (float) 0, null, false);
                            long time = Long.parseLong(xmlItem.getAttributeValue(null, "time"));
                            // Duration is the largest time rather than the last one, so keyframes
                            // listed out of order still stretch it.
                            if (time > duration) {
                                duration = time;
                            }
                            addKeyframe(alpha, time);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Returns true only at the closing tag; reaching the document end or
                        // hitting a parser or IO error returns false.
                        if (xmlItem.getName().equals("AlphaAnimation")) {
                            return true;
                        }
                        break;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static class AlphaKeyframe {

        public AnimatedValue alpha;
        public long time;

        public AlphaKeyframe(AnimatedValue a, long t) {
            alpha = a;
            time = t;
        }
    }
}
