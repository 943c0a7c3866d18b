package ad;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The ad bean. Its adapter type defaults to AdapterType.DEFAULT, whose value comes from the
 * protector's native GdtAdvHelper call, so making one stops there.
 */
public class AdInfoTest {

    @Test
    public void adInfoStopsAtTheNativeAdapterTypeDefault() {
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class, AdInfo::new);
        assertTrue(e.getMessage(), e.getMessage().contains("getIresult"));
    }
}
