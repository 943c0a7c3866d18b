package app.nativebridge;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The SDK's hold on the running app: the Application of this process, taken when first needed,
 * and the activities it has seen through the Application's lifecycle callbacks.
 */
public class SdkCore implements Application.ActivityLifecycleCallbacks {
    private static final SdkCore INSTANCE = new SdkCore();

    private Application application;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Activity> lastActivity = new WeakReference<>(null);

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public static SdkCore instance() {
        return INSTANCE;
    }

    public synchronized Application getApplication() {
        Application current = ActivityThread.currentApplication();
        if (current != null && current != application) {
            application = current;
            application.registerActivityLifecycleCallbacks(this);
        }
        return application;
    }

    public Context getContext() {
        Application app = getApplication();
        return app == null ? null : app.getApplicationContext();
    }

    /** The activity in front (resumed), or null. */
    public Activity getCurrentActivity() {
        getApplication();
        return currentActivity.get();
    }

    /** The last activity created and not yet destroyed, or null. */
    public Activity activityRegistry() {
        getApplication();
        return lastActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        lastActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (lastActivity.get() == activity) {
            lastActivity = new WeakReference<>(null);
        }
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    /** Told when the native side has the ad configuration for a request. */
    public interface ConfigCallback {
        void onConfig(AdResponse response, AdRequest request);
    }
}
