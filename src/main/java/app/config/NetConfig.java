package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AppContextHolder;

/**
 * Network settings: the timeouts of each net strategy, from the SDK settings' "netStrategy"
 * object (name to [connect ms, total ms]), and the network the device is on now.
 */
public class NetConfig {
    public static final String TAG = "NetConfig";
    private static final NetConfig INSTANCE = new NetConfig();

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    /** The (connect, total) timeouts of the strategy, or null when it is not configured. */
    public Pair<Integer, Integer> getTimeout(String strategy) {
        JSONObject strategies = AppContextHolder.getInstance().getSettings().optJSONObject("netStrategy");
        JSONArray pair = strategies == null ? null : strategies.optJSONArray(strategy);
        if (pair == null || pair.length() < 2) {
            return null;
        }
        return new Pair<Integer, Integer>(pair.optInt(0), pair.optInt(1));
    }

    /** The ConnectivityManager type of the active network, or -1 when there is none. */
    public int getCurrentNet() {
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
