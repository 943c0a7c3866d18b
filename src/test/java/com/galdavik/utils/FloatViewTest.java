/*
 * Checks FloatView's start position on a 1000 by 2000 screen: after the saved start position is
 * loaded, getFloatPosition must give x 0 and y 200.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the floating ball (FloatView) and its start position. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

    @Test
    public void startsAtTheLeftEdgeATenthDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatView view = new FloatView(activity);
        view.loadFloatInitPosition();
        // The screen size is set only after loadFloatInitPosition, so the position is worked out
        // from these sizes when getFloatPosition runs. Worked example: one tenth of the 2000 px
        // height gives y 200, and x 0 is the left edge.
        view.mScreenWidth = 1000;
        view.mScreenHeight = 2000;

        Pair<Integer, Integer> position = view.getFloatPosition();
        assertEquals(0, (int) position.first);
        assertEquals(200, (int) position.second);
    }
}
