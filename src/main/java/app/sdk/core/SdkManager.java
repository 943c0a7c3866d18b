/*
 * Holds SDK-wide state: a list of lifecycle listeners, a list of extension names, a map from
 * string keys to SdkModule instances, a pay result listener and two flags for init and reinit.
 * Every method besides the empty public constructor is native, so how these fields are read and
 * written is decided in native code. The Java side only declares the entry points for setup,
 * application and activity stages, and payment results.
 */
package app.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.wnVv;

import java.util.ArrayList;
import java.util.HashMap;

import base.BaseHelper;

public final class SdkManager extends BaseHelper {

    /**
     * Callbacks for two application stages and three activity stages; instances are passed to
     * addLifeCycleListener.
     */
    public interface LifecycleListener {
        void onAppAttachBaseContext(Application application);

        void onAppCreate(Application application);

        void onActivityCreated(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }

    static {
        // Class initialization runs this call before any static or instance member of SdkManager
        // is used.
        wnVv.classes2Init0(696);
    }

    private final ArrayList<LifecycleListener> lifeCycleListeners = new ArrayList<LifecycleListener>();

    private final ArrayList<String> extNames = new ArrayList<String>();

    private boolean isInitialized = false;

    private boolean isReInitialized = false;

    public SdkManager() {

    }

    public static native SdkManager getInstance();

    public native void addLifeCycleListener(LifecycleListener listener);

    public native void initExts(String str);

    public native void reInit();

    public native void init();

    /**
     * Each SdkModule in this map carries its own isExecInit and isExecReInit flags alongside the
     * manager-wide flags above.
     */
    private HashMap<String, SdkModule> modules = new HashMap<String, SdkModule>();

    public interface PayResultListener {
    }

    private PayResultListener payResultListener;

    public native void setOnPayResult(PayResultListener payResultListener);

    public native void onPayResult(int resultCode, long paySeq);

    public native void a(Context context);

    public native void applicationAttachBaseContext(Application application);

    public native void applicationOnCreate(Application application);

    public native void activityOnCreate(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);
}
