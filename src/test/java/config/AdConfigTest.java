package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad layout config parser. Its JSON keys are hidden strings, so a real config's sections
 * are not found; what runs before them is tested.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void nullConfigLeavesTheSlotsUnset() {
        AdConfig config = new AdConfig(null);
        assertEquals("AdConfig", config.tag);
        assertNull(config.slotItems);
    }

    @Test
    public void emptyConfigGivesEmptySlotsAndNoRegions() {
        AdConfig config = new AdConfig(new JSONObject());
        assertEquals(0, config.slotItems.size());
        assertEquals(0, config.slotsById.size());
        assertNull(config.primaryRegion);
    }
}
