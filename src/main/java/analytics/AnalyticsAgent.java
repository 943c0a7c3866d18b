/*
 * Java-side holder for an analytics agent whose behaviour all sits in native methods. Those
 * methods take a Context, an Application, key and id strings, event names with property maps, an
 * error code with message and stack trace, a listener and Activity objects. The Java part keeps
 * public fields: a static instance slot, an initialized flag, a Context, and per-object foreground
 * and session start and end values. Loading the class runs wnVv.classesInit0 before any method can
 * execute.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.wnVv;

import java.util.HashMap;
import java.util.Map;

import callback.AgentCallback;

public class AnalyticsAgent {

    static {
        wnVv.classesInit0(1);
    }

    public static native AnalyticsAgent OOOOooO();

    public native void OOo0O0oo(Context context);
    public native void OooooOO(Application application);
    public native void O0ooo0OO(String appKey);
    public native void OoOoo(String userId);
    public native String OOoOo();
    public native void O0Oooo(AgentCallback listener);
    public native void O0O0Ooo(String eventName, Map<String, Object> properties);
    public native void OOOOo0OO();
    public native void o0OOooo0();
    public native void oooOO();
    public native void o0o0o0o(int errorCode, String message, String stackTrace);
    public native void oOoo0(String eventName, Map<String, Object> properties);
    public native void ooOOo0oo(final String key, final String value);
    public native void OooooO0(final String eventName, final HashMap<String, Object> params);
    public native void OOo0oo0(final String eventName, final HashMap<String, String> tags);

    public static AnalyticsAgent instance;
    public boolean foreground;
    public long sessionStartTime;
    public long sessionEndTime;
    public static boolean initialized;
    public Context context;
    public native void ooO0(final Map<String, Object> superProperties);
    public native void ooO0O0OO(String eventName, HashMap<String, Object> properties);
    public final native String OOO0(String key);
    public final native boolean O0O0O0o0(String eventId, Map<String, Object> params);
    public native boolean OOoO(String eventName, Map<String, Object> params);
    public native void O0ooOOOO(Activity activity);
    public native void O0ooOOo0(Activity activity);
    public native void oOoO0(Activity activity);

    /**
     * These are the same values Java gives the fields by default, so a new agent starts with both
     * session times at zero and foreground false.
     */
    public AnalyticsAgent() {
        this.sessionStartTime = 0;
        this.sessionEndTime = 0;
        this.foreground = false;
    }
}
