/*
 * Gathers report fields through setters, and toJson writes them into one flat JSON object. The
 * creation time is taken once, at construction, and getData returns it, but it is not part of the
 * JSON. A field that is never set stays null, and org.json's put with a null value removes the
 * key, so unset fields are absent from the output instead of being written as null.
 */
package com.vivo.mobilead.antifraud.deviceid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What an anti-fraud report carries: the app and device, the device ids from each store, and a
 * stack trace for a crash report.
 */
public class ReportInfo {
    private String appName;
    private String channel;
    private String sdkVersion;
    private String osVersion;
    private String deviceModel;
    private String openId;
    private String appId;
    private String primaryId;
    private String fileId;
    private String bestId;
    private String secondaryPrefsId;
    private String listFileId;
    private String packageId;
    private String multiDirFileId;
    private String stackTrace;
    /**
     * Fixed when the object is built, so a report serialized later still carries the time it was
     * made.
     */
    private final long createdAt = System.currentTimeMillis();

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setBestId(String bestId) {
        this.bestId = bestId;
    }

    public void setSecondaryPrefsId(String secondaryPrefsId) {
        this.secondaryPrefsId = secondaryPrefsId;
    }

    public void setListFileId(String listFileId) {
        this.listFileId = listFileId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setMultiDirFileId(String multiDirFileId) {
        this.multiDirFileId = multiDirFileId;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    /** When the report was made, in milliseconds since the epoch, as text. */
    public String getData() {
        return String.valueOf(createdAt);
    }

    /**
     * The keys are written as literals, so renaming a field leaves its key unchanged, and a new
     * field needs its own put here. stackTrace appears only when it was set.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appName", appName);
        json.put("channel", channel);
        json.put("sdkVersion", sdkVersion);
        json.put("osVersion", osVersion);
        json.put("deviceModel", deviceModel);
        json.put("openId", openId);
        json.put("appId", appId);
        json.put("primaryId", primaryId);
        json.put("fileId", fileId);
        json.put("bestId", bestId);
        json.put("secondaryPrefsId", secondaryPrefsId);
        json.put("listFileId", listFileId);
        json.put("packageId", packageId);
        json.put("multiDirFileId", multiDirFileId);
        json.put("stackTrace", stackTrace);
        return json;
    }
}
