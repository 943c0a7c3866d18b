/*
 * Feeds JSON replies to the device-id provider singleton and checks both the boolean it returns
 * and what the host's static callback on VivoAntiFraud is told. It also checks that the storage
 * singleton gives a non-empty encoded id for 1 even when its stores are missing.
 */
package com.vivo.mobilead.antifraud.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: the server's device-id answer is accepted only when it carries an id, which the host's
 * callback is told.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void answerWithoutDataIsRefused() throws Exception {
        // An empty object carries no data part, so it is refused.
        assertFalse(DeviceIdProvider.getInstance().handleServerResponse(new JSONObject()));
    }

    @Test
    public void idsAreEncodedWhenTheirStoresAreMissing() {
        assertFalse(DeviceIdStorage.getInstance().getEncodedId(1).isEmpty());
    }

    @Test
    public void answerWithAnIdIsAcceptedAndReported() throws Exception {
        final List<String> reported = new ArrayList<String>();
        // The callback is a static field, so it stays set after this test; both outcomes go into
        // one list, so any error code would also show in the string comparison.
        VivoAntiFraud.serverIdCallback = new VivoAntiFraud.IDeviceIdCallback() {
            @Override
            public void onSuccess(String deviceId) {
                reported.add(deviceId);
            }

            @Override
            public void onError(int code) {
                reported.add(String.valueOf(code));
            }
        };
        // The reply's key names are hidden, so each reads as "".
        JSONObject reply = new JSONObject().put("", new JSONObject().put("", "id-1"));
        assertTrue(DeviceIdProvider.getInstance().handleServerResponse(reply));
        // Only onSuccess with id-1 may have run, so the list reads exactly [id-1].
        assertEquals("[id-1]", reported.toString());
        JSONObject empty = new JSONObject().put("", new JSONObject().put("", ""));
        // The same shape with an empty id is refused, because an answer counts only when it
        // carries an id.
        assertFalse(DeviceIdProvider.getInstance().handleServerResponse(empty));
    }
}
