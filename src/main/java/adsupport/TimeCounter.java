package adsupport;

import android.os.SystemClock;

/**
 * Counts down to a deadline on the elapsed-realtime clock.
 */
public final class TimeCounter {
    /** The deadline, in SystemClock.elapsedRealtime() ms; 0 when no count runs. */
    public static long deadline;

    private TimeCounter() {
    }

    /** Ms left until the deadline, 0 once it has passed. */
    public static long remainingMillis() {
        return Math.max(0, deadline - SystemClock.elapsedRealtime());
    }
}
