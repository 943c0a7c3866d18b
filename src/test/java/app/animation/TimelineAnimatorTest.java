/*
 * Builds Timelines from TemplateSlot values, where the slot builder's fields carry the timing:
 * columnSpan is the delay, rowSpan the duration, columnCount the number of repeats and marginLeft
 * the gap between runs. One test plays a timeline on the main looper and checks that the end
 * callback gets the builder's tag. The other calls update() by hand to trace a step through its
 * delay, runs and gaps, and counts StepListener ends.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import app.plugin.config.TemplateSlot;


import app.layout.ContainerLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a timeline built from slots plays its steps and reports its end. */
@RunWith(RobolectricTestRunner.class)
public class TimelineAnimatorTest {

    static TemplateSlot slot(int delay, int duration, int repeats, int gap, String title) {
        TemplateSlot.SlotBuilder b = new TemplateSlot.SlotBuilder();
        b.columnSpan = delay;
        b.rowSpan = duration;
        b.columnCount = repeats;
        b.marginLeft = gap;
        b.title = title;
        return b.build();
    }

    @Test
    public void playMovesTheViewAndEndsWithTheTag() {
        ContainerLayout target = new ContainerLayout();
        target.view = new FrameLayout(RuntimeEnvironment.getApplication());
        TranslationProperties props = new TranslationProperties();
        Timeline.Builder builder = new TimelineAnimator.TimelineBuilder("show");
        // Translation X goes from 0 to 100 over 100 ms after a 50 ms delay, with no repeats.
        builder.addStep(new TimelineStep(slot(50, 100, 0, 0, "s"), target,
                props.translationXProperty, 0, 100));
        Timeline timeline = builder.build();

        final List<String> ended = new ArrayList<>();
        timeline.play(new TagCallback() {
            @Override
            public void onEnd(String tag) {
                ended.add(tag);
            }
        });
        // Idling 500 ms covers the 150 ms this step takes, so the view rests at its end value and
        // onEnd fires once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(100f, target.view.getTranslationX(), 0f);
        assertEquals(1, ended.size());
        assertEquals("show", ended.get(0));
    }

    @Test
    public void stepProgressCountsRepeatsAndGaps() {
        ContainerLayout target = new ContainerLayout();
        target.view = new FrameLayout(RuntimeEnvironment.getApplication());
        TimelineStep step = new TimelineStep(slot(100, 200, 2, 20, "s"), target,
                new TranslationProperties().translationYProperty, 0, 10);
        TimelineAnimator.TimelineBuilder builder = new TimelineAnimator.TimelineBuilder("t");
        builder.addStep(step);
        TimelineAnimator animator = (TimelineAnimator) builder.build();
        // position = 100 + 200 + 2 * (20 + 200)
        assertEquals(740, animator.duration);
        // update() is called directly here rather than through play(), so the active list is
        // seeded from steps by hand.
        animator.activeSteps = new java.util.LinkedList<>(animator.steps);
        // At 150 ms the step is 50 ms into its first 200 ms run, and 50/200 of 0→10 gives 2.5.
        animator.update(150, false, false);
        assertEquals(2.5f, target.view.getTranslationY(), 1e-4f);
        // Inside the gap after the first run the end value holds.
        animator.update(310, false, false);
        // The first run ends at 300 and its 20 ms gap at 320, so 310 falls inside the gap.
        assertEquals(10f, target.view.getTranslationY(), 1e-4f);
        // 320 ms after the first run: the second run and its gap are done, 80 ms into the third.
        animator.update(300 + 320, false, false);
        // 80/200 of 0→10 gives 4.
        assertEquals(4f, target.view.getTranslationY(), 1e-4f);

        // A listener fires once per columnCount + 1 ends; a cancel restarts the count.
        final List<String> ends = new ArrayList<>();
        StepListener listener = new StepListener(step);
        listener.setEndListener(new TagCallback() {
            @Override
            public void onEnd(String tag) {
                ends.add(tag);
            }
        });
        listener.onAnimationEnd(null);
        // The cancel discards the end already counted. After the restart, columnCount 2 + 1 = 3
        // ends are needed before onEnd fires.
        listener.onAnimationCancel(null);
        listener.onAnimationStart(null);
        listener.onAnimationEnd(null);
        listener.onAnimationEnd(null);
        assertEquals(0, ends.size());
        // This is the third end since the restart, so the count is reached and onEnd fires once.
        listener.onAnimationEnd(null);
        assertEquals(1, ends.size());
    }
}
