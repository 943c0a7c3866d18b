package com.qq.e.comm.plugin.download;

import android.os.SystemClock;

import app.stats.AdInfo;
import app.stats.EventBuilder;
import app.stats.StatsReporter;

/**
 * Timed stats events: OOO0 marks when a piece of work starts, and OOOOooO reports an event with
 * the time taken since that mark.
 */
public final class OooO0o_2 {

    private OooO0o_2() {
    }

    /** A started timing. */
    public static final class O0O0Ooo_2 {
        public final long startTime;

        public O0O0Ooo_2(long startTime) {
            this.startTime = startTime;
        }
    }

    public static O0O0Ooo_2 OOO0() {
        return new O0O0Ooo_2(SystemClock.elapsedRealtime());
    }

    public static void OOOOooO(int eventId, O0O0Ooo_2 timing, AdInfo adInfo) {
        EventBuilder event = new EventBuilder(eventId).setAdInfo(adInfo);
        if (timing != null) {
            event.setDuration((int) (SystemClock.elapsedRealtime() - timing.startTime));
        }
        StatsReporter.report(event);
    }
}
