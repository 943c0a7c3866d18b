/*
 * Checks how far GameActivity runs under Robolectric. Constructing it sets up gameLifecycle and
 * the static payList, but create fails with UnsatisfiedLinkError because onCreate has a native
 * body. The second test registers the activity on the default EventBus together with a Failures
 * subscriber. Each posted event reaches an activity subscriber method whose native body throws,
 * and EventBus turns that into a SubscriberExceptionEvent that Failures records.
 */
package com.game.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.BELBEREN.bridge.ConfigRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The start: the host builds GameActivity, and the run stops at its native onCreate. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void hostBuildsActivityThenStopsAtNativeOnCreate() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        assertNotNull(controller.get().gameLifecycle);
        assertNotNull(GameActivity.payList);
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class, controller::create);
        // The error message names the method that failed to link. Matching
        // "GameActivity.onCreate(" confirms that the stop comes from onCreate and not from an
        // earlier step.
        assertTrue(e.getMessage(), e.getMessage().contains("GameActivity.onCreate("));
    }

    /** Job: events posted on the bus reach the activity's subscriber methods (native bodies). */
    @Test
    public void postedEventsReachTheActivityUpToTheirNativeBodies() {
        Failures failures = new Failures();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).get();
        EventBus bus = EventBus.getDefault();
        bus.register(failures);
        bus.register(activity);
        // Unregistering in finally keeps the default bus, which is shared across tests, free of
        // these subscribers even when a post throws.
        try {
            bus.post(new ConfigRecord());
            bus.post("resume");
        } finally {
            bus.unregister(activity);
            bus.unregister(failures);
        }
        // Each entry is the failing method name followed by the event class, in posting order. The
        // ConfigRecord reached adevent and the String reached event.
        assertEquals("[adevent ConfigRecord, event String]", failures.reached.toString());
    }

    public static class Failures {
        final List<String> reached = new ArrayList<String>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent failure) {
            // The regex keeps only the method name that follows "GameActivity." in the link error
            // message. For a message naming GameActivity.adevent(...) this yields "adevent", and
            // the event's simple class name is then appended.
            reached.add(failure.throwable.getMessage().replaceAll("^.*GameActivity\\.(\\w+)\\(.*$", "$1")
                    + " " + failure.causingEvent.getClass().getSimpleName());
        }
    }
}
