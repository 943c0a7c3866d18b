/*
 * Keeps ad state for the app: loaded and showing flags, an open counter, a retry counter, per-key
 * load flags, a JSON config array, a queue of pending AdSession objects and two listener lists.
 * Its lifecycle hooks, load and show requests, event callbacks and request throttling are declared
 * native. Only the static accessors at the end have Java bodies. The queue and listener lists are
 * CopyOnWriteArrayList, so they can be iterated while entries are added or removed.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import base.BaseHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.wnVv;
import android.view.MotionEvent;
import android.view.View;

import com.ads.view.BaseAd;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class AdController extends BaseHelper {
    /**
     * Static, so this flag is shared by every AdController instance rather than kept per object.
     */
    public static boolean isInited = false;
    public View adView;

    public boolean isLoaded = false;

    public HashMap<String, Boolean> loadStatus = new HashMap<>();

    /**
     * Only the reference is final; the list contents still change as sessions are queued and
     * cleared.
     */
    public final List<AdSession> pendingTasks = new CopyOnWriteArrayList<>();

    public JSONArray configArray = null;

    public List<NativeAdListener2> nativeListeners = new CopyOnWriteArrayList<>();

    public List<AdListener> adListeners = new CopyOnWriteArrayList<>();

    public int openCount = 0;

    public boolean isPaused = false;

    public long lastTime = 0L;

    public boolean isShowing = false;

    public int retryCount = 0;

    static {wnVv.classes2Init0(720);}

    public static native AdController createInstance();

    public native void init();

    public final native void initContext(Context ctx);

    public native void notifyLoad(BaseAd views, String key);

    public final native void addAdListener(AdListener a);

    public native void removeAdListener(AdListener a);

    public native void addNativeListener(NativeAdListener2 l);

    public native void removeNativeListener(NativeAdListener2 l);

    public native void onAdEvent(int eventType, String item, AdConfig2 ad);

    public native void onAdLoaded(AdConfig2 ad);

    public native void onLoadError(AdConfig2 ad);

    public native void onAdDisplay(AdConfig2 ad);

    public native void onAdDismissed(AdConfig2 ad);

    public native void onAdCompleted(AdConfig2 ad);

    public native void onStatusUpdate(int code, int status);

    public native void setLoadingPlace(String adType);

    public native void bindActivity(Activity activity);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void applicationOnCreate(Application application);

    public native Activity getActivity();

    public native void activityOnCreate(Activity activity);

    /**
     * Activity 回调（前台激活）
     */
    public native void activityOnResume(Activity activity);

    /**
     * Activity 回调（退到后台）
     */
    public native void activityOnPause(Activity activity);

    public native boolean hasCachedAd(String type);

    public native boolean hasPlace(String s);

    public final native boolean checkAdReady(String type);

    public native void prepareAd(AdConfig2 t, AdRequestInfo info);

    public native void loadAdWithRequest(AdConfig2 t, AdRequestInfo info);

    public final native void enqueueAd(AdConfig2 t);

    public native void onTouch(MotionEvent e);

    public native void removeAd(AdConfig2 t);

    public native boolean canRequest(String tag, int maxCount, int windowSec, int maxTotal, int cooldownMin);

    public native boolean tryRequest(String tag, int maxCount, int windowSec, int maxTotal);

    public native void clearPlace(String tag);

    public native void resetState();

    public native void clearPendingTasks();

    public native void retryLoad(AdConfig2 t);

    public native void handleSession(AdSession session);

    /**
     * Writes the flag and returns the value passed in, so a caller can assign and test in one
     * expression.
     */
    public static boolean setShowing(AdController controller, boolean showing) {
        controller.isShowing = showing;
        return showing;
    }

    /**
     * These static accessors read fields directly with no locking. A null controller throws
     * NullPointerException.
     */
    public static boolean isShowing(AdController controller) {
        return controller.isShowing;
    }

    public static boolean isLoaded(AdController controller) {
        return controller.isLoaded;
    }

    public static int getOpenCount(AdController controller) {
        return controller.openCount;
    }

    public static int getRetryCount(AdController controller) {
        return controller.retryCount;
    }

    /**
     * Returns the controller's own list as a raw type, so changes made through it act on the live
     * queue.
     */
    public static List getPendingTasks(AdController controller) {
        return controller.pendingTasks;
    }

    public static boolean callCheckAdReady(AdController controller, String type) {
        return controller.checkAdReady(type);
    }

    /**
     * Post-increment returns the count before adding one. For example, with openCount at 3 this
     * returns 3 and leaves openCount at 4.
     */
    public static int incrementOpenCount(AdController controller) {
        return controller.openCount++;
    }

    /**
     * Post-decrement likewise returns the old value. For example, with openCount at 1 this returns
     * 1 and leaves 0; nothing stops it going below zero.
     */
    public static int decrementOpenCount(AdController controller) {
        return controller.openCount--;
    }
}
