package app.stats;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util.LogUtil;

/**
 * Collects the SDK's stats events. They wait in {@link #pending}, oldest first, for the upload to
 * the ad stats service, which the project does not hold; past MAX_PENDING the oldest is dropped.
 */
public final class StatsReporter {
    public static final int MAX_PENDING = 100;
    public static final List<JSONObject> pending = new ArrayList<>();

    private StatsReporter() {
    }

    public static void report(EventBuilder event) {
        JSONObject json = event.toJson();
        synchronized (pending) {
            if (pending.size() >= MAX_PENDING) {
                pending.remove(0);
            }
            pending.add(json);
        }
        LogUtil.logDebug("StatsReporter", json.toString());
    }

    /**
     * An event with one value, carried as its action type.
     */
    public static void report(int eventId, AdInfo adInfo, int value, ClickListener extras) {
        report(new EventBuilder(eventId).setAdInfo(adInfo).setActionType(value).setExtras(extras));
    }

    /**
     * An event that carries a running count beside its type.
     */
    public static void reportCount(int eventId, AdInfo adInfo, int type, int count, ClickListener extras) {
        ClickListener ext = extras == null ? new ClickListener() : extras;
        report(new EventBuilder(eventId).setAdInfo(adInfo).setActionType(type)
                .setExtras(ext.put("count", count)));
    }
    public static void report(int eventId, AdInfo adInfo) {
        report(new EventBuilder(eventId).setAdInfo(adInfo));
    }

    /**
     * An event with up to two values: the first as its action type, the second as its category.
     * A null value is left unset.
     */
    public static void report(int eventId, AdInfo adInfo, Integer value, Integer category, ClickListener extras) {
        EventBuilder event = new EventBuilder(eventId).setAdInfo(adInfo).setExtras(extras);
        if (value != null) {
            event.setActionType(value);
        }
        if (category != null) {
            event.setCategory(category);
        }
        report(event);
    }

    public static void reportEvent(int eventId, AdInfo adInfo, int type) {
        report(new EventBuilder(eventId).setAdInfo(adInfo).setActionType(type));
    }

    public static void reportWithValue(int eventId, AdInfo adInfo, int value) {
        report(new EventBuilder(eventId).setAdInfo(adInfo).setActionType(value));
    }

    /**
     * An event at a playback position, carried in the extras beside its type.
     */
    public static void reportPositioned(int eventId, AdInfo adInfo, int type, int position, ClickListener extras) {
        ClickListener ext = extras == null ? new ClickListener() : extras;
        report(new EventBuilder(eventId).setAdInfo(adInfo).setActionType(type)
                .setExtras(ext.put("position", position)));
    }

    /**
     * An event about an ad shown in a mode (for example full screen or not).
     */
    public static void reportAd(int eventId, AdInfo adInfo, int mode, ClickListener extras) {
        report(new EventBuilder(eventId).setAdInfo(adInfo).setCategory(mode).setExtras(extras));
    }
}
