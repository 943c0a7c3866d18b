package app.lifecycle;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

public class CallbackTask implements Runnable {
    public final LifecycleTracker tracker;
    public final AdConfig2 adConfig;

    static {
        wnVv.classes2Init0(819);
    }

    public CallbackTask(LifecycleTracker tracker, AdConfig2 adConfig) {
        this.tracker = tracker;
        this.adConfig = adConfig;
    }

    @Override
    public native void run();
}
