/*
 * Process-wide static settings: key, id, version and channel strings, a debug flag and a pending
 * JSONArray. Native methods build a HashMap from an event id, metadata and timestamp, take a
 * status code, or take event and payload maps.
 */
package analytics;

import android.support.util.wnVv;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class StatsNative {

    public static StatsNative instance;

    public static String appKey = "";
    public static String appId = "";
    public static String appVersion = "";
    public static String channel = "";
    public static boolean debug;

    public static JSONArray pendingLogs;

    static {
        wnVv.classesInit0(134);
    }

    public static native StatsNative OOOOooO();
    public native HashMap<String, Object> OOO0(int eventId, String metadata, String timestamp);
    public native void OOoO(int statusCode);
    public native void OooooOO(String eventType, Map<String, Object> eventData);
    public native void ooO0O0OO();
    public static native void O0O0Ooo();

    public static native void OOo0O0oo(String channelId, String value);
    public static native void OOoOo(Map<String, Object> payload);
}
