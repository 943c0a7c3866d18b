/*
 * Convenience overloads over StatsReporter.report that fill unused slots with null.
 */
package app.util;

import app.stats.ClickListener;
import app.stats.StatsReporter;

public class StatReporter {

    public static void report(int code) {
        // Defaults the second value to 0, which lands in the fourth slot.
        report(code, 0);
    }

    public static void report(int code, int extra2) {
        StatsReporter.report(code, null, null, extra2, null);
    }

    public static void report(int code, int extra3, int extra2, ClickListener params) {
        StatsReporter.report(code, null, extra3, extra2, params);
    }

    public static void report(int eventId, int optIntParms, int modelClass) {
        StatsReporter.report(eventId, null, optIntParms, modelClass, null);
    }

    /**
     * Unlike report(int, int), the second value goes in the third slot, and the fourth slot is
     * null.
     */
    public static void report2(int eventId, int optStrParams) {
        StatsReporter.report(eventId, null, optStrParams, null, null);
    }
}
