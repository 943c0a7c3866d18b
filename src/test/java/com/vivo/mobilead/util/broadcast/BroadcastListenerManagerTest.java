/*
 * Checks BroadcastListenerManager, a singleton that keeps listeners per key and registers a
 * broadcast receiver on the application once listening for a key starts. It also checks that
 * IdGenerator gives a different id on each call. The receiver count is compared with the count
 * taken beforehand, since the singleton and the application may already hold receivers.
 */
package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.vivo.mobilead.manager.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the in-app action broadcast bus, and the ad ids.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastListenerManagerTest {

    @Test
    public void listeningForAKeyRegistersOneReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // AdManager is initialised with the application first; receivers are later counted on that
        // same application.
        AdManager.getInstance().init(app, "1");
        int before = shadowOf(app).getRegisteredReceivers().size();
        ActionListener listener = new ActionListener() {
            @Override
            public void onAction(ActionPayload payload) {
            }
        };
        BroadcastListenerManager manager = BroadcastListenerManager.getInstance();
        manager.addListener("key", listener);
        assertTrue(manager.hasListener("key", listener));
        manager.startListening("key");
        // A second startListening for the same key adds no receiver, so the count rises by exactly
        // one.
        manager.startListening("key");
        assertEquals(before + 1, shadowOf(app).getRegisteredReceivers().size());
        // removeListener takes no key, yet afterwards the listener is gone from "key".
        manager.removeListener(listener);
        assertFalse(manager.hasListener("key", listener));
    }

    @Test
    public void generatedIdsAreNewEachTime() {
        String a = IdGenerator.generateId();
        // Two calls in a row give different ids, and the id holds no "b".
        assertNotEquals(a, IdGenerator.generateId());
        assertFalse(a.contains("b"));
    }
}
