/*
 * Checks that StateManager, once initialised with the application, tracks the activity brought to
 * the front and reports its state changes to listeners. The state starts at 2. Launching an
 * activity through Robolectric must make that activity current and produce state 3, followed later
 * by state 4.
 */
package com.vivo.unionsdk.login.state;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Sign-in state machine: the game's activity in front moves the state to 3 and 4. */
@RunWith(RobolectricTestRunner.class)
public class StateManagerTest {

    @Test
    public void resumedActivityBecomesCurrentAndListenersSeeItsStates() {
        StateManager manager = StateManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), new SparseArray<ActivityInfo>());
        // Starting from 2 means any 3 or 4 recorded later is a change, not the starting value.
        manager.setState(2);
        final List<Integer> states = new ArrayList<Integer>();
        manager.addListener(new ActivityStateListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        });
        // Delivers anything posted by setState or addListener before the activity starts.
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Delivers the state changes posted while the activity went through its lifecycle.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, manager.getCurrentActivity());
        // Only the order is checked: 3 must appear, and the first 4 must come after the first 3,
        // though other states may be mixed in. The list serves as the failure message.
        assertTrue(states.toString(), states.indexOf(3) >= 0 && states.indexOf(4) > states.indexOf(3));
    }
}
