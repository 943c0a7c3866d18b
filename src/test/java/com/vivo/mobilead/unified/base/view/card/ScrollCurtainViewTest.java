/*
 * Starts ScrollCurtainView's entrance animation twice and advances the main looper by one second.
 * The listener set on the view must then see exactly one end.
 */
package com.vivo.mobilead.unified.base.view.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job: the curtain card's entrance animation runs to its end and tells the card. */
@RunWith(RobolectricTestRunner.class)
public class ScrollCurtainViewTest {

    @Test
    public void curtainAnimationEndsAndReportsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollCurtainView view = new ScrollCurtainView(activity);
        final int[] ends = new int[1];
        view.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ends[0]++;
            }
        });
        view.startAnimation();
        // The second start must not produce a second end callback.
        view.startAnimation();
        // Moving the paused main looper's clock forward by a second lets the animation finish and
        // deliver its end callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ends[0]);
    }
}
