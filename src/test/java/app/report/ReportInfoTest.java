/*
 * Builds a ReportInfo for one event and checks the JSON it produces. The payload has top-level
 * level, event id, event count and retry fields, plus "runner", "mainapp" and "device" blocks. The
 * SDK id, version and channel are fixed values; the package name, Android version and OAID come
 * from the context and the arguments. fillJson writes the same fields into a caller's object,
 * replacing keys that collide and keeping the rest.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Report payload: the SDK, host app and device blocks around one event. */
@RunWith(RobolectricTestRunner.class)
public class ReportInfoTest {

    @Test
    public void payloadCarriesRunnerAppDeviceAndEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments are the context, level 2, event id "e1", event count "3" and the OAID.
        // toString gives JSON text that is parsed back for the checks.
        JSONObject json = new JSONObject(new ReportInfo(context, 2, "e1", "3", "oaid-x").toString());
        assertEquals(2, json.getInt("level"));
        assertEquals("HD_SDK", json.getJSONObject("runner").getString("id"));
        assertEquals("310", json.getJSONObject("runner").getString("version"));
        assertEquals(context.getPackageName(), json.getJSONObject("mainapp").getString("pkg"));
        assertEquals("HD_A1019", json.getJSONObject("mainapp").getString("channel"));
        assertEquals("oaid-x", json.getJSONObject("device").getString("oaid"));
        // "andver" is the API level of the Android runtime the test runs on.
        assertEquals(35, json.getJSONObject("device").getInt("andver"));
        assertEquals("e1", json.getString("eid"));
        assertEquals("3", json.getString("ecnt"));
        // A new report starts with retry 0.
        assertEquals(0, json.getInt("retry"));
    }

    @Test
    public void fillJsonOverwritesTheCallersKeys() throws Exception {
        JSONObject json = new JSONObject().put("retry", 5).put("keep", true);
        // The caller's retry 5 is overwritten with 0, and the unrelated "keep" key is left alone.
        // The OAID is null here.
        new ReportInfo(RuntimeEnvironment.getApplication(), 1, "e", "1", null).fillJson(json);
        assertEquals(0, json.getInt("retry"));
        assertEquals(true, json.getBoolean("keep"));
    }
}
