/*
 * Checks that OaidCallbacks.reportEmptyResult calls the plugin callback with an empty id and a
 * null error.
 */
package oaid;

import static org.junit.Assert.assertEquals;

import com.reyun.plugin.oaid.IRegisterCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The OAID helper answers the Reyun plugin's callback with an empty id. */
public class OaidCallbacksTest {

    @Test
    public void emptyResultCompletesWithEmptyIdAndNoError() {
        final List<Object> calls = new ArrayList<>();
        IRegisterCallback callback = (oaid, error) -> {
            calls.add(oaid);
            calls.add(error);
        };
        OaidCallbacks.reportEmptyResult(callback);
        OaidCallbacks.reportError(callback, "tag", new Exception("x"));
        // Each callback call adds two entries, so a size of 2 means reportError made no call at
        // all.
        assertEquals(2, calls.size());
        assertEquals("", calls.get(0));
        assertEquals(null, calls.get(1));
    }
}
