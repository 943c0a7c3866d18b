package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.manager.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network details that go with an ad request.
 */
public class NetworkHelper {

    private static final NetworkHelper INSTANCE = new NetworkHelper();

    private NetworkHelper() {
    }

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The ad type, the connection type and the operator, as JSON text.
     */
    public String getInfo(int adType) {
        Context context = AdManager.getInstance().getContext();
        JSONObject json = new JSONObject();
        try {
            json.put("adType", adType);
            if (context != null) {
                json.put("net", CacheCleaner.getNetworkType(context));
                json.put("carrier", DeviceInfo.getInstance(context).getCarrier());
            }
        } catch (JSONException e) {
            LogUtil.e("NetworkHelper", String.valueOf(e));
        }
        return json.toString();
    }
}
