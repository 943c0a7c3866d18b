/*
 * Animates a target's width and height from keyframes. parseXml reads each Size element's w, h and
 * time into keyframes until the closing SizeAnimation tag, with duration set to the largest time.
 * applyProgress blends the two keyframes around the elapsed time and calls setSize. It skips the
 * call when both dimensions equal lastWidth and lastHeight.
 */
package animation;

import element.AnimationTarget;

import java.io.IOException;
import java.util.ArrayList;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SizeAnimation extends TimedAnimation {

    public AnimationTarget target;
    public ArrayList<SizeKeyframe> keyframes;
    public long duration;
    /**
     * lastWidth and lastHeight start at -1 so the first size is normally pushed to the target.
     */
    public float lastWidth;
    public float lastHeight;

    public SizeAnimation(AnimationTarget target) {
        super();
        this.target = target;
        keyframes = new ArrayList<>();

        lastWidth = -1.0f;
        lastHeight = -1.0f;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public final void addKeyframe(AnimatedValue w, AnimatedValue h, long time) {
        SizeKeyframe keyframe = new SizeKeyframe(w, h, time);
        keyframes.add(keyframe);
    }

    // Interpolates linearly between the last passed keyframe and the next one.
    @Override
    public void applyProgress(long progress) {
        int size = keyframes.size();
        float startWidth = 0;
        float startHeight = 0;
        long startTime = 0;
        // Keyframes are walked in list order, so their times are expected to ascend. Before the
        // first keyframe the start is 0 × 0 at time 0, and past the last keyframe nothing is set.
        // Example: keyframes (0, 100 × 50) and (1000, 300 × 150) at progress 500 give ratio 0.5,
        // width 200 and height 100.
        for (int i = 0; i < size; i++) {
            SizeKeyframe keyframe = keyframes.get(i);
            if (progress > keyframe.time) {
                startWidth = keyframe.width.getValue();
                startHeight = keyframe.height.getValue();
                startTime = keyframe.time;
            } else if (progress == keyframe.time) {
                // The call is skipped only when both dimensions match; a change in either one
                // pushes both.
                if (!(Float.valueOf(keyframe.width.getValue()).equals(lastWidth) && Float.valueOf(keyframe.height.getValue()).equals(lastHeight))) {
                    target.setSize(keyframe.width.getValue(), keyframe.height.getValue());
                    lastWidth = keyframe.width.getValue();
                    lastHeight = keyframe.height.getValue();
                }
                return;
            } else if (progress < keyframe.time) {
                long timeDiff = progress - startTime;
                long totalTimeDiff = keyframe.time - startTime;
                // With ascending times, startTime is at most progress, which is below
                // keyframe.time, so the divisor is positive.
                float ratio = (float)timeDiff / (float)totalTimeDiff;
                float width = startWidth + (ratio * (keyframe.width.getValue() - startWidth));
                float height = startHeight + (ratio * (keyframe.height.getValue() - startHeight));
                if (!(Float.valueOf(width).equals(lastWidth) && Float.valueOf(height).equals(lastHeight))) {
                    target.setSize(width, height);
                    lastWidth = width;
                    lastHeight = height;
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
                        if (xmlItem.getName().equals("Size")) {
                            AnimatedValue w = new AnimatedValue(target.getRoot(), null, xmlItem.getAttributeValue(null, "w"), (float) 0, null, true);
                            AnimatedValue h = new AnimatedValue(target.getRoot(), null, xmlItem.getAttributeValue(null, "h"), (float) 0, null, true);
                            // A missing or non-numeric time attribute throws
                            // NumberFormatException, which the catch blocks here do not handle.
                            long time = Long.parseLong(xmlItem.getAttributeValue(null, "time"));
                            // Keeps the largest time as duration regardless of keyframe order.
                            if (time > duration) {
                                duration = time;
                            }
                            addKeyframe(w, h, time);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // True only at the closing tag; the document end or a parser or IO error
                        // yields false.
                        if (xmlItem.getName().equals("SizeAnimation")) {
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

    public static class SizeKeyframe {

        public AnimatedValue width;
        public AnimatedValue height;
        public long time;

        public SizeKeyframe(AnimatedValue w, AnimatedValue h, long t) {
            width = w;
            height = h;
            time = t;
        }
    }
}
