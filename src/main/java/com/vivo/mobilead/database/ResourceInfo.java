/*
 * Holds one ad-related resource record: its raw URL, ad id, creation and expiry times, type,
 * status, display fields such as app name, title, icon, description, click URL and deep link, plus
 * a retry counter and an attached AdItem2 model. Most members are plain accessors; the short
 * constructor fills the times and codes with defaults. parseToken derives a short token from the
 * raw URL and caches it in a field that toString prints. replaceMacros is a static helper that
 * substitutes a map of values into a URL through ErrorReporter.
 */
package com.vivo.mobilead.database;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ErrorReporter;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.LogUtil;

import java.util.Iterator;
import java.util.Map;

public class ResourceInfo {

    private String rawUrl;

    private String adId;

    /**
     * Milliseconds since the epoch when the two-argument constructor sets it from
     * System.currentTimeMillis.
     */
    private long createTime;

    private int type;

    /**
     * Set to -1 by the two-argument constructor; the full constructor and setExpireTime accept any
     * value.
     */
    private long expireTime;

    private int status;


    private String appName;

    private String title;

    private String iconUrl;

    private AdItem2 adModel;

    /**
     * Starts at 0 and changes only through setRetryCount; nothing here increments it.
     */
    private int retryCount = 0;

    private boolean valid = true;

    /**
     * Written only by parseToken: it stays null until a call finds the marker and keeps its last
     * value when a later call does not.
     */
    private String token;
    private int slotIndex;
    private String description;
    private String clickUrl;
    private String deepLink;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Separate from status, with its own accessors; neither constructor sets it, so it starts at
     * 0.
     */
    private int state;

    // Takes up to three characters starting six characters after the marker in the raw url
    public String parseToken(){
        String marker = ResourceStringDecoder.decode(new byte[]{}, 233);
        if (!TextUtils.isEmpty(rawUrl) && rawUrl.contains(marker)){
            // The offset is a fixed 6 whatever the marker's length, counted from its first
            // occurrence; e.g. a marker at index 10 gives start 16 and end 19.
            int start = rawUrl.indexOf(marker) + 6;
            int end = start + 3;
            // When end reaches the last index or beyond, the rest of the string is taken. With
            // start 16, a length of 19 yields 3 chars, 18 yields 2, and 20 or more yields exactly
            // indexes 16 to 18.
            if (end > rawUrl.length() - 1){
                token = rawUrl.substring(start);
            } else {
                token = rawUrl.substring(start, end);
            }
            LogUtil.d(ResourceStringDecoder.decode(new byte[]{}, 32), ResourceStringDecoder.decode(new byte[]{}, 172) + token);
        }

        // Returns null when the URL is empty or lacks the marker and no earlier call set a token.
        return token;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * For records whose times and codes are already known; display fields, model and token stay
     * unset.
     */
    public ResourceInfo(String rawUrl, String adId , long createTime, int type, int status, long expireTime) {
        this.rawUrl = rawUrl;
        this.adId = adId;
        this.createTime = createTime;
        this.type = type;
        this.status = status;
        this.expireTime = expireTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Turns null or empty into "", unlike the other getters, which return fields as stored.
     */
    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" :description;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Defaults for a new record: created now, type 1, status 0, expiry -1.
     */
    public ResourceInfo(String rawUrl, String adId) {
        this.rawUrl = rawUrl;
        this.adId = adId;
        this.createTime =System.currentTimeMillis();
        this.type = 1;
        this.status = 0;
        this.expireTime = -1;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isValid() {
        return valid;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setAdModel(AdItem2 adModel) {
        this.adModel = adModel;
    }

    public AdItem2 getAdModel() {
        return adModel;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * Applies each map entry in turn, feeding each result into the next replacement, so the map's
     * iteration order matters when one value contains another key. Entries with null or empty
     * values are skipped, and a null map returns url unchanged; e.g. with a→"1" and b→"", only a
     * is substituted.
     */
    public static String replaceMacros(String url , Map<String, String> clickUrlParam ){
        String result = url;
        if (clickUrlParam == null) return result ;
        Iterator<String> iterator = clickUrlParam.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            String value = clickUrlParam.get(key);
            if (!TextUtils.isEmpty(value)){
                result =  ErrorReporter.replaceMacro(result ,key, value);
            }
        }

        return result;
    }

    /**
     * Joins decoded labels with the field values; state, model, click URL, deep link and valid are
     * left out, and token prints as null if parseToken never set it.
     */
    @Override
    public String toString() {
        return ResourceUtils.decode(new byte[]{}, 92) + expireTime + ResourceStringDecoder.decode(new byte[]{}, 80) + rawUrl + '\'' +
                ResourceStringDecoder.decode(new byte[]{}, 235) + createTime +
                ResourceStringDecoder.decode(new byte[]{}, 166) + type +
                ResourceStringDecoder.decode(new byte[]{}, 190) + status +
                ResourceUtils.decode(new byte[]{}, 79) + adId + '\'' +
                ResourceUtils.decode(new byte[]{}, 253) + appName + '\'' +
                ResourceUtils.decode(new byte[]{}, 212) + title + '\'' +
                ResourceUtils.decode(new byte[]{}, 117) + iconUrl + '\'' +
                ResourceUtils.decode(new byte[]{}, 163) + slotIndex +
                ResourceUtils.decode(new byte[]{}, 228) + retryCount +
                ResourceUtils.decode(new byte[]{}, 251) + token + '\'' + ResourceStringDecoder.decode(new byte[]{}, 15) + description + '\'' +
                '}';
    }
}
