/*
 * Checks that BridgeRegistry keeps one bridge instance per name, and that a lookup with creation
 * off returns null for an unknown name.
 */
package bridge;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The bridge registry makes one bridge per name, by reflection, and keeps it. */
public class BridgeRegistryTest {

    @Test
    public void oneInstancePerName() {
        ValueBridge a = BridgeRegistry.getBridge("a", ValueBridge.class);
        assertSame(a, BridgeRegistry.getBridge("a", ValueBridge.class));
        // A different name gets its own instance, even for the same class.
        assertNotSame(a, BridgeRegistry.getBridge("b", ValueBridge.class));
    }

    @Test
    public void lookupWithoutCreateFindsNothingNew() {
        assertNull(BridgeRegistry.getOrCreateBridge("none", DefaultBridge.class, false));
    }
}
