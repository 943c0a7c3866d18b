/*
 * Holds one ad's data in public mutable fields, filled through plain setters that other code calls
 * in any order. Only a few setters add behaviour: setState keeps stateCode in step with the AdType
 * it stores, setAdapterType ignores null, and hasDownloadUrl reports whether a download link is
 * present.
 */
package ad;

import app.util.LogUtil;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo {
    public int adType;
    public int position;
    public String downloadUrl;
    public String packageName;
    public int width;
    public int height;
    public List<String> imageUrls;
    public boolean enabled;
    public int clickArea;
    public String title;
    /**
     * Starts as DEFAULT; setAdapterType never replaces it with null.
     */
    public AdapterType adapterType = AdapterType.DEFAULT;
    public AdType state;
    public int downloadState;
    public JSONObject jsonData;
    public JSONArray extArray;
    public int clickType;
    public int flags;
    /**
     * Written together with state by setState, from the same AdType.
     */
    public int stateCode;
    public Map<String, String> extMap;
    public String landingUrl;
    public int retryCount;
    public int priority;

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public boolean hasDownloadUrl() {
        // TextUtils.isEmpty treats null and "" alike, so both give false here.
        return !TextUtils.isEmpty(downloadUrl);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExtMap(Map map) {
        try {
            extMap = map;
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable("devExt", "cast exception", e);
        }

    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setState(AdType adType) {
        // The code is read first, so a null argument throws NullPointerException before either
        // field changes.
        stateCode = adType.getStateCode();
        state = adType;
    }

    public void setExtArray(JSONArray extArray) {
        this.extArray = extArray;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public void setAdapterType(AdapterType adapterType) {
        // A null argument is ignored and the current value, DEFAULT when never set, is kept.
        if (adapterType != null) {
            this.adapterType = adapterType;
        }

    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
