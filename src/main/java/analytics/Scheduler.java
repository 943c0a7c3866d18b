/*
 * Gives each Scheduler its own java.util.Timer, beside a static instance slot and native methods.
 * TimerTickTask is a TimerTask bound to one Scheduler for its native run.
 */
package analytics;

import android.support.util.wnVv;

import java.util.Timer;
import java.util.TimerTask;

public class Scheduler {

    static {
        wnVv.classesInit0(100);
    }

    public static Scheduler instance;

    public static native Scheduler O0O0Ooo();

    public Timer timer;

    /**
     * The field has no initializer, so a Timer is always created; its non-daemon thread starts at
     * once.
     */
    public Scheduler() {
        if(this.timer == null) {
            this.timer = new Timer();
        }
    }

    public native void OooooOO();
    public native void ooO0O0OO();

    public static class TimerTickTask extends TimerTask {
        public final Scheduler scheduler;

        static {
            wnVv.classesInit0(71);
        }

        public TimerTickTask(final Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public native void run();
    }
}
