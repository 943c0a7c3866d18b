/*
 * Checks MissOrderManager.processOrderResults: a JSON array of orders is parsed into
 * OrderResultInfo objects, handed as one list to the game's MissOrderEventHandler, and kept as
 * pending by transaction number. An empty array, or text that is not JSON, reaches no handler.
 */
package com.vivo.sdkplugin.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Missed-order recovery: parsed orders go to the game's handler and are kept as pending. */
@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerTest {
    /**
     * JUnit makes a new test object for each test, so this list starts empty in each one.
     */
    private final List<List<OrderResultInfo>> handled = new ArrayList<List<OrderResultInfo>>();

    /**
     * Each call builds a new manager whose handler appends every list it receives to handled.
     */
    private MissOrderManager manager() {
        return new MissOrderManager(RuntimeEnvironment.getApplication(), new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orders) {
                handled.add(orders);
            }
        });
    }

    @Test
    public void noOrdersCallNoHandler() {
        manager().processOrderResults("[]");
        // Text that is not JSON is dropped without a handler call or a thrown error.
        manager().processOrderResults("not json");
        assertTrue(handled.isEmpty());
    }

    @Test
    public void anOrderIsHandedOnAndKeptPending() {
        MissOrderManager manager = manager();
        // The order keys are hidden in the code and read as "".
        manager.processOrderResults("[{\"\":\"T1\"}]");

        // One call carries one order, whose trans no is T1.
        assertEquals(1, handled.size());
        assertEquals("T1", handled.get(0).get(0).getTransNo());
        // The manager reports a pending order for a list containing T1.
        assertTrue(manager.hasPendingOrder(Arrays.asList("T1")));
    }
}
