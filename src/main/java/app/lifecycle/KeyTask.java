package app.lifecycle;

import android.support.util.wnVv;

public class KeyTask implements Runnable {
    public final LifecycleTracker tracker;
    public final String key;

    static {
        wnVv.classes2Init0(133);
    }

    public KeyTask(LifecycleTracker tracker, String key) {
        this.tracker = tracker;
        this.key = key;
    }

    @Override
    public native void run();
}
