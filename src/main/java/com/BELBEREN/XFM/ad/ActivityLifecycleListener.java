/*
 * Receives every Android activity lifecycle callback and hands each one to a native method. The
 * VivoAdManager passed at construction is the shared state that those methods can reach.
 */
package com.BELBEREN.XFM.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.wnVv;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once in the constructor and final, so the listener stays tied to one manager for its
     * whole life.
     */
    public final VivoAdManager adManager;

    static {
        // Class setup done by native code
        wnVv.classesInit0(10);
    }

    public ActivityLifecycleListener(VivoAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    native public void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    native public void onActivityDestroyed(Activity activity);

    @Override
    native public void onActivityPaused(Activity activity);

    @Override
    native public void onActivityResumed(Activity activity);

    @Override
    native public void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    native public void onActivityStarted(Activity activity);

    @Override
    native public void onActivityStopped(Activity activity);
}
