/*
 * Gathers one event report's fields and serializes them as JSON. The constructor fixes the SDK
 * identifiers, stamps the event time and reads package and device data from the Context and Build.
 * fillJson nests these fields into "runner", "mainapp" and "device" objects next to the level and
 * the event fields, and toString returns that JSON as text.
 */
package app.report;

import android.content.Context;
import android.os.Build;

import device.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfo {
    public String type;
    public String sourceId;
    public String version;
    public String channel;
    public String versionName;
    public String uiVersion;

    public String packageName;
    public String packageVersion;
    public String mainChannel;

    public int androidVersion;
    public String oaid;
    public String brand;
    public String model;
    public int networkType;
    public boolean isWifi;

    public String eventId;
    public String eventCount;
    public long eventTime;
    public int level;

    public ReportInfo(Context context, int level, String eventId, String eventCount, String oaid) {
        this.level = level;
        this.eventId = eventId;
        this.eventCount = eventCount;
        // The time is taken when the report is built, in epoch milliseconds, not when it is
        // serialized.
        eventTime = System.currentTimeMillis();

        type = "sdk";
        sourceId = "HD_SDK";
        version = "310";
        versionName = "3.10.20221108.release";
        uiVersion = "310";
        channel = "HD_A1019";

        packageName = context.getPackageName();
        // If the package lookup throws for any reason, the version is reported as "0" instead of
        // failing the constructor.
        String vc = "0";
        try {
            vc = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (Throwable e) { }
        packageVersion = vc;
        // The host app's channel is reported with the same value as the SDK channel.
        mainChannel = channel;

        androidVersion = Build.VERSION.SDK_INT;
        brand = Build.BRAND;
        model = Build.MODEL;
        isWifi = DeviceUtils.isWifi(context);
        this.oaid = oaid;
    }

    /**
     * Writes into the caller's object, so keys already present with these names are overwritten.
     * The result has the shape
     * {"level":…,"runner":{…},"mainapp":{…},"device":{…},"eid":…,"ecnt":…,"etime":…,"retry":0}.
     */
    public void fillJson(JSONObject json) throws JSONException {
        json.put("level", level);

        JSONObject runner = new JSONObject();
        runner.put("type", type);
        runner.put("id", sourceId);
        runner.put("version", version);
        runner.put("channel", channel);
        runner.put("version_name", versionName);
        runner.put("ui_version", uiVersion);
        json.put("runner", runner);

        JSONObject mainapp = new JSONObject();
        mainapp.put("pkg", packageName);
        mainapp.put("version", packageVersion);
        mainapp.put("channel", mainChannel);
        json.put("mainapp", mainapp);

        JSONObject device = new JSONObject();
        device.put("andver", androidVersion);
        device.put("oaid", oaid);
        device.put("brand", brand);
        device.put("model", model);
        // Only the constructor sets fields, and it leaves networkType alone, so this is 0 unless a
        // caller assigns it.
        device.put("net", networkType);
        device.put("iswifi", isWifi);
        json.put("device", device);

        json.put("eid", eventId);
        json.put("ecnt", eventCount);
        json.put("etime", eventTime);

        // Every report is written with a retry count of 0.
        json.put("retry", 0);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // Any error is swallowed, so the string may contain only the keys written before the
            // failure, down to "{}".
            fillJson(json);
        } catch (Throwable e) { }
        return json.toString();
    }

}
