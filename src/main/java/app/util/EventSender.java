/*
 * Each lifecycle method passes a fixed event id to sendEvent, which builds an EventBuilder with
 * the ad info and time and hands it to StatsReporter. reportTimedEvent builds its own event and
 * also sets a duration.
 */
package app.util;

import app.stats.AdInfo;
import app.stats.EventBuilder;
import app.stats.StatsReporter;

public class EventSender {

    public static void reportShowEvent(AdInfo adInfo, long j) {
        EventSender.sendEvent(2300002, adInfo, j);
    }

    public static void reportClickEvent(AdInfo adInfo, long j) {
        EventSender.sendEvent(2300003, adInfo, j);
    }

    public static void reportCloseEvent(AdInfo adInfo, long j) {
        EventSender.sendEvent(2300006, adInfo, j);
    }

    public static void reportLoadEvent(AdInfo adInfo, long j){
        EventSender.sendEvent(2300004, adInfo, j);
    }

    public static void reportTimedEvent(AdInfo adInfo, long statId, long timeCost) {
        EventBuilder builder = new EventBuilder(2300005);
        builder.setAdInfo(adInfo);
        // statId is narrowed to int, so values outside int range wrap before reaching setDuration.
        builder.setDuration((int) statId);
        builder.setTime(timeCost);
        StatsReporter.report(builder);
    }

    public static void sendEvent(int eventType, AdInfo adInfo, long timeCost) {
        EventBuilder builder = new EventBuilder(eventType);
        builder.setAdInfo(adInfo);
        builder.setTime(timeCost);
        StatsReporter.report(builder);
    }
}
