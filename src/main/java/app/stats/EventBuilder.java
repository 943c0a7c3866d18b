/*
 * Holds the fields of one stats event and turns them into the JSONObject that is queued for
 * upload. Each setter returns the builder, so the fields can be set in one chain before toJson is
 * called. Id, category and action are always written. Duration and time are written only when
 * non-zero, the ad's fields only when an AdInfo is set, and the extras are nested under "ext".
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stats event: its id, the ad, and the values and extras that go with it.
 */
public class EventBuilder {
    public final int eventId;
    public AdInfo adInfo;
    public int category;
    public int actionType;
    public ClickListener extras;
    public int duration;
    public long time;

    public EventBuilder(int eventId) {
        this.eventId = eventId;
    }

    public EventBuilder setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public EventBuilder setCategory(int category) {
        this.category = category;
        return this;
    }

    public EventBuilder setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public EventBuilder setExtras(ClickListener extras) {
        this.extras = extras;
        return this;
    }

    public EventBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public EventBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * The event as it is queued for upload; unset parts are left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", eventId);
            json.put("category", category);
            json.put("action", actionType);
            // Zero counts as unset, so a real duration or time of 0 cannot be told apart from a
            // missing one.
            if (duration != 0) {
                json.put("duration", duration);
            }
            if (time != 0) {
                json.put("time", time);
            }
            if (adInfo != null) {
                if (adInfo.adType != null) {
                    json.put("adType", adInfo.adType.getName());
                }
                // Unlike the type and key, the error code is written whenever an AdInfo is
                // present, even when it is still the default 0.
                json.put("errorCode", adInfo.errorCode);
                if (adInfo.key != null) {
                    json.put("key", adInfo.key);
                }
            }
            if (extras != null) {
                json.put("ext", extras.params);
            }
        } catch (JSONException ignored) {
        }
        // A JSONException from a put is dropped, so the object returned holds whatever was written
        // before the failing put.
        return json;
    }
}
