package com.vivo.mobilead.util;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request bookkeeping: how many ad requests of the current ad type were made, and the time.
 */
public final class JsonUtils {

    private static final Map<Integer, Integer> REQUEST_COUNTS = new HashMap<>();
    private static int currentType;

    private JsonUtils() {
    }

    /**
     * Counts one more request of the ad type and makes it the current one.
     */
    public static synchronized void update(int adType) {
        Integer count = REQUEST_COUNTS.get(adType);
        REQUEST_COUNTS.put(adType, count == null ? 1 : count + 1);
        currentType = adType;
    }

    /**
     * The number of requests of the current ad type so far.
     */
    public static synchronized int getCurrent() {
        Integer count = REQUEST_COUNTS.get(currentType);
        return count == null ? 0 : count;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Where a view (a button of an ad) is on the screen, for click reports.
     */
    public static JSONObject getComponentInfo(View view) {
        JSONObject info = new JSONObject();
        if (view == null) {
            return info;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        try {
            info.put("left", location[0]);
            info.put("top", location[1]);
            info.put("right", location[0] + view.getWidth());
            info.put("bottom", location[1] + view.getHeight());
        } catch (JSONException e) {
            // the keys and values are always valid
        }
        return info;
    }

    public static JSONObject getViewInfo(View view) {
        return getComponentInfo(view);
    }

    public static JSONObject getViewJson(View view) {
        return getComponentInfo(view);
    }

    public static JSONObject toComponentJson(View view) {
        return getComponentInfo(view);
    }

    /** Whether the point lies in the circle of the given centre and radius. */
    public static boolean isInCircle(float x, float y, float centerX, float centerY, float radius) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
