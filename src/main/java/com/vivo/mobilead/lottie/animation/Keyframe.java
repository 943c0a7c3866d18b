/*
 * Holds one animation segment: a start and end value, the frame range it covers, and an optional
 * interpolator, where a null interpolator marks a hold. The progress bounds are turned from frames
 * into the composition's 0 to 1 scale once and then cached, with Float.MIN_VALUE meaning "not yet
 * computed". The float and int getters unbox the values once and cache them, compared against
 * fixed marker numbers.
 */
package com.vivo.mobilead.lottie.animation;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vivo.mobilead.lottie.LottieComposition;

public class Keyframe<T> {
    private final LottieComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;
    /**
     * If a real value equals its marker, unboxing simply repeats on every call; the result stays
     * correct.
     */
    private float startValueFloat = -3.9876458E6F;
    private float endValueFloat = -3.9876458E6F;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * This builds a static keyframe: with no composition its progress spans 0 to 1, and with no
     * interpolator isHold is true.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open: with bounds 0.25 and 0.75, the value 0.75 falls outside and
        // belongs to the next keyframe.
        return progress >= this.getStartProgress() && progress < this.getEndProgress();
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0F;
        } else {
            if (this.startProgress == Float.MIN_VALUE) {
                // Example: a composition starting at frame 0 with 100 duration frames and
                // startFrame 25 gives 0.25.
                this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
            }

            return this.startProgress;
        }
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0F;
        } else {
            if (this.endProgress == Float.MIN_VALUE) {
                // A null endFrame stretches the keyframe to the end of the animation.
                if (this.endFrame == null) {
                    this.endProgress = 1.0F;
                } else {
                    // Continuing the example, endFrame 75 gives 0.25 + 50/100 = 0.75.
                    this.endProgress = this.getStartProgress() + (this.endFrame - this.startFrame) / this.composition.getDurationFrames();
                }
            }

            return this.endProgress;
        }
    }

    public boolean isHold() {
        return this.interpolator == null;
    }

    public float getStartValueFloat() {
        if (this.startValueFloat == -3.9876458E6F) {
            // This throws ClassCastException if T is not Float, and NullPointerException if the
            // value is null.
            this.startValueFloat = (Float) this.startValue;
        }

        return this.startValueFloat;
    }

    public float getEndValueFloat() {
        if (this.endValueFloat == -3.9876458E6F) {
            this.endValueFloat = (Float) this.endValue;
        }

        return this.endValueFloat;
    }

    public int getStartValueInt() {
        if (this.startValueInt == 784923401) {
            // This throws ClassCastException if T is not Integer, and NullPointerException if the
            // value is null.
            this.startValueInt = (Integer) this.startValue;
        }

        return this.startValueInt;
    }

    public int getEndValueInt() {
        if (this.endValueInt == 784923401) {
            this.endValueInt = (Integer) this.endValue;
        }

        return this.endValueInt;
    }

    @Override
    public String toString() {
        // Lists the values, frame range and interpolator for debugging.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 59));
        builder.append(this.startValue);
        builder.append(StringDecoder.decode(new byte[]{}, 65));
        builder.append(this.endValue);
        builder.append(StringDecoder.decode(new byte[]{}, 227));
        builder.append(this.startFrame);
        builder.append(StringDecoder.decode(new byte[]{}, 250));
        builder.append(this.endFrame);
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190));
        builder.append(this.interpolator);
        builder.append('}');
        return builder.toString();
    }
}
