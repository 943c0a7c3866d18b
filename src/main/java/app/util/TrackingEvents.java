/*
 * Each method reports one fixed event id, with the ad info and an int, through StatsReporter. The
 * two positioned variants go through reportPositioned and also carry a progress value and a click
 * listener.
 */
package app.util;

import app.stats.AdInfo;
import app.stats.ClickListener;
import app.stats.StatsReporter;

public class TrackingEvents {

    public static void reportStartEvent(AdInfo adInfo, int type) {
        StatsReporter.reportEvent(1403000, adInfo, type);
    }

    public static void reportPauseEvent(AdInfo adInfo, int type) {
        StatsReporter.reportEvent(1403015, adInfo, type);
    }

    public static void reportResumeEvent(AdInfo adInfo, int type) {
        StatsReporter.reportEvent(1403004, adInfo, type);
    }

    public static void reportSkipEvent(AdInfo adInfo, int type) {
        StatsReporter.reportEvent(1403001, adInfo, type);
    }

    public static void reportErrorEvent(AdInfo adInfo, int type) {
        StatsReporter.reportEvent(1403003, adInfo, type);
    }

    public static void reportExposure(AdInfo adInfo, int exposureType) {
        StatsReporter.reportEvent(1403016, adInfo, exposureType);
    }

    public static void reportPositionedEvent(AdInfo adInfo, int type, int progress, ClickListener listener) {
        StatsReporter.reportPositioned(1403005, adInfo, type, progress, listener);
    }

    public static void reportPositionedEndEvent(AdInfo adInfo, int progress, int type, ClickListener listener) {
        StatsReporter.reportPositioned(1403002, adInfo, progress, type, listener);
    }
}
