package com.vivo.mobilead.antifraud.deviceid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the server's device-id answer is accepted only when it carries an id.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void answerWithoutDataIsRefused() throws Exception {
        assertFalse(DeviceIdProvider.getInstance().handleServerResponse(new JSONObject()));
    }

    @Test
    public void answerWithAnIdIsAccepted() throws Exception {
        // The reply's key names are hidden, so each reads as "".
        JSONObject reply = new JSONObject().put("", new JSONObject().put("", "id-1"));
        assertTrue(DeviceIdProvider.getInstance().handleServerResponse(reply));
        JSONObject empty = new JSONObject().put("", new JSONObject().put("", ""));
        assertFalse(DeviceIdProvider.getInstance().handleServerResponse(empty));
    }
}
