package app.lifecycle;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.util.MainThreadHandler;
import app.logging.Logger;
import app.nativebridge.SdkCore;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.util.wnVv;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static LifecycleTracker instance;

    public final Set<String> activeActivities = new HashSet<>();
    public final Object tagLock = new Object();
    public final Set<String> pendingNames = new HashSet<>();

    public final Handler handler = MainThreadHandler.getHandler();
    public Context appContext;

    public int activityCount = 0;
    public boolean foreground = false;
    public String processName;

    public ScheduledExecutorService executor;
    public boolean paused = false;

    static {
        wnVv.classes2Init0(145);
    }

    public LifecycleTracker() {

        appContext = SdkCore.getInstance().getApplication().getApplicationContext();

        SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(this);
        init();

        Logger.log(StringDecoder.decodeAndDecrypt(new byte[]{}, 40),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 164));
    }

    public static void callHandleName(LifecycleTracker tracker, String name) {
        tracker.handleName(name);
    }

    public static void callRefresh(LifecycleTracker tracker) {
        tracker.refresh();
    }

    public static void callHandleConfig(LifecycleTracker tracker, AdConfig2 config) {
        tracker.handleConfig(config);
    }

    public static native LifecycleTracker getInstance();

    public final native void applyConfig(AdConfig2 config);

    public final native void refresh();

    public native boolean checkName(String name);

    public final native void addName(String name);

    public final native boolean isReady();

    public final native void start();

    public final native int getCount();

    public final native void handleConfig(AdConfig2 config);

    public final native void handleConfigForName(String name, AdConfig2 config);

    public native void onConfig(AdConfig2 config);

    public final native int getState();

    public final native void removeName(String name);

    public final native void init();

    public final native void stop();

    public final native boolean isForeground();

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityDestroyed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    public native boolean checkContext(Context context, String name);

    public final native void handleName(String name);
}
