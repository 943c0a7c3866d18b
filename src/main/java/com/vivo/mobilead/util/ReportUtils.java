package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Reports of an ad's events to its monitor links. The links are in the ad data the server sends
 * and are not in the source, so each report is written to the SDK's log.
 */
public final class ReportUtils {
    private static final String TAG = "ReportUtils";

    private ReportUtils() {
    }

    /** Writes one report line under the given log tag; {@link ReportUtils2} writes through it too. */
    static void send(String tag, String event, AdItem2 ad, Object... values) {
        StringBuilder line = new StringBuilder(event);
        line.append(' ').append(ad == null ? null : ad.getAdId());
        for (Object value : values) {
            line.append(' ').append(value);
        }
        LogUtil.d(tag, line.toString());
    }

    /** A click, with its touch points (-999 when not known). */
    public static void reportClick(AdItem2 ad, int event, int downX, int downY, int upX, int upY, int rawDownX,
                                   int rawDownY, int rawUpX, int rawUpY, String positionId, int position,
                                   String extra) {
        send(TAG, "click " + event, ad, downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY, positionId,
                position, extra);
    }

    /** An event an ad page reported, with its key and value. */
    public static void reportEvent(AdItem2 ad, int event, String source, String key, String value, String extra1,
                                   String extra2) {
        send(TAG, "event " + event, ad, source, key, value, extra1, extra2);
    }

    /** An event of the ad (a HttpMethods.AdModel value) at its position. */
    public static void report(AdItem2 ad, int event, String positionId, String extra) {
        send(TAG, "report " + event, ad, positionId, extra);
    }

    /** How long a video played, from when to when, and which call reported it. */
    public static void reportVideoMonitor(AdItem2 ad, int event, String source, int type, String playTime,
                                          String startTime, String endTime, String invokeMethod, String extra1,
                                          String extra2) {
        send(TAG, "videoMonitor " + event, ad, source, type, playTime, startTime, endTime, invokeMethod, extra1, extra2);
    }
}
