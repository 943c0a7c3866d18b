package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.core.AppContextHolder;

/**
 * Watches the app's activities to tell which one brought the app back from the background: the
 * first activity started after every started activity had stopped.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;

    private Application application;
    private int startedCount;
    private boolean wasInForeground;
    private int trackedActivityHash;

    /** The tracker, watching the running Application (taken anew when that has changed). */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        Context context = AppContextHolder.getInstance().getContext();
        if (context instanceof Application && context != instance.application) {
            instance.attach((Application) context);
        }
        return instance;
    }

    private synchronized void attach(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        startedCount = 0;
        wasInForeground = false;
        trackedActivityHash = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    /** The hash of the activity that last started from the background, or 0. */
    public synchronized int getTrackedActivityHash() {
        return trackedActivityHash;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        if (startedCount == 0 && wasInForeground) {
            trackedActivityHash = activity.hashCode();
        }
        startedCount++;
        wasInForeground = true;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
