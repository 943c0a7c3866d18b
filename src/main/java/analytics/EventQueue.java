/*
 * Java-side holder for an event queue. It keeps a static instance slot and four string lists named
 * pending, sent, failed and cached. Queue work is done by native methods that take JSONObject
 * events, event ids, a method code with URL and headers, or a key with bytes. EventWorker is a
 * Runnable holding one queue for its native run. Loading each class first runs wnVv.classesInit0.
 */
package analytics;

import android.support.util.wnVv;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class EventQueue {

    static {
        wnVv.classesInit0(118);
    }

    public static EventQueue instance;

    public static native EventQueue OOOOooO();

    public LinkedList<String> pendingEvents;
    public ArrayList<String> sentEvents;
    public ArrayList<String> failedEvents;
    public ArrayList<String> cachedEvents;

    /**
     * The list fields have no initializers, so every check finds null here and each list starts
     * empty; pending is a LinkedList, the rest ArrayLists.
     */
    public EventQueue() {
        if (this.pendingEvents == null) {
            this.pendingEvents = new LinkedList<>();
        }
        if (this.sentEvents == null) {
            this.sentEvents = new ArrayList<>();
        }
        if (this.failedEvents == null) {
            this.failedEvents = new ArrayList<>();
        }
        if (this.cachedEvents == null) {
            this.cachedEvents = new ArrayList<>();
        }
    }

    public native void O0O0Ooo(JSONObject event);
    public native boolean O0O0O0o0();
    public final native boolean OOoOo();
    public native void OOoO();
    public native void o0OOooo0(int method, String url, Map<String, Object> headers);
    public final native void O0Oooo(String eventId);
    public native int O0ooOOOO(String eventId);
    public native void OOo0O0oo(String key, byte[] value);
    public native void oOoO0();
    public native void oooOO();
    public final native void O0ooOOo0(JSONObject event);
    public final native void O0ooo0OO(JSONObject event);
    public native boolean OOOOo0OO(String eventId);
    public native boolean ooO0O0OO(String eventId);
    public final native void OooooO0(JSONObject metadata);
    public native void OOO0(JSONObject event);
    public native void OOo0oo0(JSONObject event);
    public final native void ooOOo0oo(JSONObject event);
    public native void OooooOO(JSONObject data);

    /**
     * Binds one EventQueue, fixed at construction, to a Runnable so the queue can be handed to any
     * thread or executor.
     */
    public static class EventWorker implements Runnable {
        public final EventQueue queue;

        static {
            wnVv.classesInit0(126);
        }

        public EventWorker(final EventQueue eventQueue) {
            this.queue = eventQueue;
        }

        @Override
        public native void run();
    }
}
