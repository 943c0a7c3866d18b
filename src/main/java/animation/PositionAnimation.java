/*
 * Moves a target element along timed key frames, interpolating x and y linearly between
 * neighbouring frames. parseXml fills the frame list from Position tags and sets duration to the
 * largest frame time. TimedAnimation then calls applyProgress with elapsed milliseconds.
 * applyProgress finds the pair of frames around that time and pushes the position to the target
 * only when it changed. Frames are scanned in list order, so their times must ascend for the right
 * pair to be chosen.
 */
package animation;

import element.AnimatedElement;

import java.io.IOException;
import java.util.ArrayList;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 位置动画（描述动画对象在帧之间的变化）
 */
public class PositionAnimation extends TimedAnimation {
    //目标对象
    public AnimatedElement target;

    //关键帧
    public ArrayList<KeyFrame> keyFrames;

    /**
     * Largest frame time seen by parseXml; the base class restarts the loop once elapsed time
     * reaches it. addKeyFrame alone does not raise it.
     */
    public long duration;

    /**
     * Last position pushed to the target, starting at -1; applyProgress uses it to skip
     * setPosition calls that would not change anything.
     */
    public float lastX;
    public float lastY;

    public PositionAnimation(AnimatedElement target) {
        this.target = target;
        keyFrames = new ArrayList<>();
        lastX = -1;
        lastY = -1;
    }

    // 内部类，表示动画中的一个关键帧
    public static class KeyFrame {
        public AnimatedValue xValue;
        public AnimatedValue yValue;
        /**
         * Milliseconds from the start of a loop, compared directly against the millis passed to
         * applyProgress.
         */
        public long time;

        public KeyFrame(AnimatedValue xValue, AnimatedValue yValue, long time) {
            this.xValue = xValue;
            this.yValue = yValue;
            this.time = time;
        }
    }


    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * 添加关键帧
     */
    public final void addKeyFrame(AnimatedValue x, AnimatedValue y, long time) {
        KeyFrame frame = new KeyFrame(x, y, time);
        keyFrames.add(frame);
    }

    @Override
    public void applyProgress(long millis) {
        KeyFrame currentFrame;
        float preValueX = 0.0f;
        float preValueY = 0.0f;
        long preTime = 0;
        float currentX = 0.0f;
        float currentY = 0.0f;
        //遍历寻找当前播放的关键帧，然后更新目标的动画属性
        for (int i = 0, size = keyFrames.size(); i < size; i++) {
            // If millis lies beyond every frame, the loop ends without moving the target.
            currentFrame = keyFrames.get(i);

            // A frame already passed becomes the interpolation start. Until one is passed, the
            // start stays at time 0 and position (0, 0), so the first frame is approached from the
            // origin.
            if (millis > currentFrame.time) {
                preTime = currentFrame.time;
                preValueX = currentFrame.xValue.getValue();
                preValueY = currentFrame.yValue.getValue();
            } else if (millis == currentFrame.time) {
                currentX = currentFrame.xValue.getValue();
                currentY = currentFrame.yValue.getValue();

                // Boxed Float.equals compares bit patterns, so NaN counts as unchanged while 0.0
                // and -0.0 count as different.
                if (!((Float) currentX).equals(lastX) || !((Float) currentY).equals(lastY)) {
                    target.setPosition(currentX, currentY);
                    lastX = currentX;
                    lastY = currentY;
                }
                return;
            } else {
                // Example: frames at 0 (x=0) and 1000 (x=100) with millis 250 give preTime 0 and
                // percent 250/1000 = 0.25, so x = 0 + 100 * 0.25 = 25. For non-negative millis the
                // denominator is positive, since preTime <= millis < frame time.
                float percent = (float) (millis - preTime) / (float) (currentFrame.time - preTime);
                currentX = preValueX + (currentFrame.xValue.getValue() - preValueX) * percent;
                currentY = preValueY + (currentFrame.yValue.getValue() - preValueY) * percent;

                if (!((Float) currentX).equals(lastX) || !((Float) currentY).equals(lastY)) {
                    target.setPosition(currentX, currentY);
                    lastX = currentX;
                    lastY = currentY;
                }
                return;
            }
        }
    }

    @Override
    public boolean parseXml(XmlPullParser parser) {
        try {
            while (true) {
                // Reads events until END_DOCUMENT or the closing PositionAnimation tag; every
                // other tag is skipped.
                int style = parser.next();
                if (style == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (style == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName();
                    if (nodeName.equals("Position")) {
                        // 添加关键帧信息
                        AnimatedValue x = new AnimatedValue(target.getRoot(), null,
                                parser.getAttributeValue(null, "x"), 0.0f, null, true);
                        AnimatedValue y = new AnimatedValue(target.getRoot(), null,
                                parser.getAttributeValue(null, "y"), 0.0f, null, true);
                        // Long.parseLong throws NumberFormatException on a missing or non-numeric
                        // time, and neither catch below handles it.
                        long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                        if (time > duration) {
                            duration = time;
                        }
                        addKeyFrame(x, y, time);
                    }

                } else if (style == XmlPullParser.END_TAG) {
                    String nodeName = parser.getName();
                    if (nodeName.equals("PositionAnimation")) {
                        // This is the only path that returns true.
                        return true;
                    }
                }

            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any frames added before the document ended or the parser failed stay in the list.
        return false;
    }

}
