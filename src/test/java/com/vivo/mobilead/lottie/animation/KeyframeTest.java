/*
 * Checks how a Keyframe turns its start and end frames into shares of a composition spanning
 * frames 0 to 100, and that a keyframe with no end frame runs to progress 1.
 */
package com.vivo.mobilead.lottie.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.lottie.LottieComposition;

import org.junit.Test;

/**
 * Job: a keyframe's place in its animation, as shares of the composition's frames.
 */
public class KeyframeTest {

    @Test
    public void progressRangeFollowsTheFrames() {
        Keyframe<Float> k = new Keyframe<>(new LottieComposition(0f, 100f), 1f, 2f, null, 10f, 20f);
        // Frame 10 of 100 gives 10 / 100 = 0.1, and frame 20 gives 0.2.
        assertEquals(0.1f, k.getStartProgress(), 1e-6f);
        assertEquals(0.2f, k.getEndProgress(), 1e-6f);
        assertTrue(k.containsProgress(0.15f));
        // The end share is excluded: 0.15 lies inside the range, but 0.2 itself does not.
        assertFalse(k.containsProgress(0.2f));
    }

    @Test
    public void openEndedKeyframeRunsToTheEnd() {
        Keyframe<Float> k = new Keyframe<>(new LottieComposition(0f, 100f), 1f, 2f, null, 50f, null);
        assertEquals(1f, k.getEndProgress(), 1e-6f);
    }
}
