package com.game.bridge2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the host builds GameActivity, and the run stops at its native onCreate. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void hostBuildsActivityThenStopsAtNativeOnCreate() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        assertNotNull(controller.get().gameLifecycle);
        assertNotNull(GameActivity.payList);
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class, controller::create);
        assertTrue(e.getMessage(), e.getMessage().contains("GameActivity.onCreate("));
    }
}
