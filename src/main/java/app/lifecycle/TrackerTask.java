package app.lifecycle;

import android.support.util.wnVv;

public class TrackerTask implements Runnable {

    public final LifecycleTracker tracker;

    static {
        wnVv.classes2Init0(351);
    }

    public TrackerTask(LifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void run();
}
