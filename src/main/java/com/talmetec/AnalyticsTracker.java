/*
 * An analytics tracker whose operations, including app and activity lifecycle hooks, events, level
 * progress, payments and profile sign-in, are all native methods, so the Java side only holds
 * state and a few static bridges. The private fields are the event queue, listener list, level
 * index, started flag and worker thread, and the static methods setupApplication, getEventQueue
 * and getWorker pass that private state through to callers outside the class. The class and its
 * anonymous worker thread each run a wnVv.classesInit0 call with their own number when first
 * initialized.
 */
package com.talmetec;

import base.BaseHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.wnVv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import analytics.DeviceTypeHelper;

import callback.DnAnalyticsInitCallback;

public class AnalyticsTracker extends BaseHelper {
    public static final String TAG = null;
    /**
     * Each entry pairs a String key with a map of string parameters; the list reference is final,
     * but its contents can change, and getEventQueue hands out this same live list rather than a
     * copy.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> eventQueue = new ArrayList<>();
    private final List<DeviceTypeHelper> listeners = new ArrayList<>();
    /**
     * Starts at -1 and no Java code in this class writes it afterwards.
     */
    private int levelIndex = -1;
    private boolean started = false;
    /**
     * A new, unstarted thread is built for every tracker instance; no Java code here calls start,
     * and its run body is native.
     */
    private Thread worker = new Thread() {
        static {
            // Runs once, when the anonymous thread class is first initialized, which happens
            // before the first tracker's worker field is assigned.
            wnVv.classesInit0(119);
        }

        @Override
        public native void run();
    };

    static {
        // Runs once, when AnalyticsTracker is initialized, so it precedes getInstance and every
        // native call on this class.
        wnVv.classesInit0(64);
    }

    /**
     * Private overload reached from outside only through setupApplication; it differs from the
     * other a overloads by parameter types alone.
     */
    private native void a(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> arrayList);

    private native void a(Context context);

    private native void a(String str, Context context);

    /**
     * A null tracker throws NullPointerException before the native call; the raw ArrayList is
     * passed on unchecked, so element types are not verified at compile time.
     */
    public static void setupApplication(AnalyticsTracker analyticsTracker, Application application, ArrayList list) {
        analyticsTracker.a(application, list);
    }

    public static native AnalyticsTracker getInstance();

    public native void init(Context context);

    public native void sdkExtendParameters(String str, HashMap<String, String> hashMap);

    public native void realTimeUpload(String str, HashMap<String, Object> hashMap);

    public native void crashUpload(String str, HashMap<String, Object> hashMap);

    public native void profileSignIn(String str);

    public native void profileSignIn(String str, String str2);

    public native void profileSignOff();

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void applicationOnCreate(Application application);

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void trackCommonParameter(Map<String, Object> map);

    /**
     * Public overload of a; Java picks it over the private a(String, Context) by the second
     * argument's type.
     */
    public native void a(String str, HashMap<String, String> hashMap);

    public native void limitedEvent(Context context, String str, HashMap<String, String> hashMap);

    public native void setDNAnalyticsInitCallBack(DnAnalyticsInitCallback dnAnalyticsInitCallback);

    public native void setFirstLaunchEvent(Context context, List<String> list);

    public native void setOpenGLContext(GL10 gl10);

    public native void activityOnActivityResult(Activity activity, int i, int i2, Intent intent);

    public native void setAccountId(String str);

    public native void setPlayerLevel(int i);

    public native void startLevel(String str);

    public native void finishLevel(String str, String str2);

    public native void failLevel(String str, String str2);

    public native void event(Context context, String str, String str2);

    public native void event(Context context, String str, HashMap<String, String> hashMap);

    public native void event(Context context, String str);

    public native void eventValue(Context context, String str, HashMap<String, String> hashMap, int i);

    public native void pay(double d, double d2, int i);

    public native void pay(double d, String str, int i, double d2, int i2);

    public native void buy(String str, int i, double d);

    public native void use(String str, int i, double d);

    public native void bonus(double d, int i);

    public native void bonus(String str, int i, double d, int i2);

    public native void onPageStart(String str);

    public native void onPageEnd(String str);

    public native void trackCustomParameter(String str);

    /**
     * Returns the tracker's own queue as a raw list, so entries added through it land directly in
     * eventQueue.
     */
    public static ArrayList getEventQueue(AnalyticsTracker analyticsTracker) {
        return analyticsTracker.eventQueue;
    }

    /**
     * Returns the same Thread object on every call for a given tracker.
     */
    public static Thread getWorker(AnalyticsTracker analyticsTracker) {
        return analyticsTracker.worker;
    }
}
