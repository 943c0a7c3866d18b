package app.ias;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AppContextHolder;

/**
 * The IAS switches: the SDK settings' "ias" object names, per feature, the request types it is
 * on for.
 */
public class IasSource {
    private static final IasSource INSTANCE = new IasSource();

    public static IasSource getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String feature, int type) {
        JSONObject ias = AppContextHolder.getInstance().getSettings().optJSONObject("ias");
        JSONArray types = ias == null ? null : ias.optJSONArray(feature);
        if (types == null) {
            return false;
        }
        for (int i = 0; i < types.length(); i++) {
            if (types.optInt(i, -1) == type) {
                return true;
            }
        }
        return false;
    }
}
