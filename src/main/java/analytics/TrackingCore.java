/*
 * Tracking state for native methods: a Handler, start, base and last times, an enabled flag and
 * two fixed arrays, with a static instance slot. EventRunner packs a tracker and one event name
 * into a Runnable, and recordEventOn lets callers forward an event name to the final native OOoO.
 */
package analytics;

import android.os.Handler;
import android.support.util.wnVv;

public class TrackingCore {

    static {
        wnVv.classesInit0(203);
    }

    public static TrackingCore instance;

    public static native TrackingCore OOO0();

    public native void OOOOooO();
    public native void OOo0O0oo();
    public native void OOoOo();

    public Handler handler;
    public long startTime;
    public long elapsedBase;
    public final long[] timestamps;
    public final String[] eventNames;
    public boolean enabled;
    public long lastTime = 0L;

    /**
     * new Handler() with no arguments binds to the calling thread's Looper and throws if that
     * thread has none, so construct this on a Looper thread such as the main one.
     */
    public TrackingCore() {
        this.handler = new Handler();
        this.enabled = true;
        // Both arrays are final with length zero, so they can never hold elements.
        this.timestamps = new long[] {};
        this.eventNames = new String[] {};
    }

    public static void recordEventOn(TrackingCore tracker, String eventName) {
        tracker.OOoO(eventName);
    }

    public static Handler getHandler(TrackingCore tracker) {
        return tracker.handler;
    }
    public final native void OOoO(String eventName);
    public final native void O0O0O0o0();
    public final native long ooO0O0OO();

    public static class EventRunner implements Runnable {
        public final TrackingCore tracker;
        public final String eventName;

        static {
            wnVv.classesInit0(115);
        }

        public EventRunner(final TrackingCore tracker, final String eventName) {
            this.tracker = tracker;
            this.eventName = eventName;
        }

        @Override
        public native void run();
    }
}
