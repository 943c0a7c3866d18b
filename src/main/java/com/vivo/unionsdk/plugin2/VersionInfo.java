/*
 * Describes one plugin version and converts it to and from a JSON string whose keys are decoded at
 * run time. Versions compare by versionCode alone, and toString embeds the JSON form. Both
 * conversions swallow errors: serialising yields an empty string and parsing yields null.
 */
package com.vivo.unionsdk.plugin2;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import org.json.JSONObject;

public class VersionInfo implements Comparable<VersionInfo> {

    public String name;
    public int versionCode;
    public int priority;
    /**
     * minVersionCode is a String here, unlike the numeric field of the same name in ApkInfo, and
     * it round-trips through getString.
     */
    public String minVersionCode;
    public long sizeBytes;
    public String fileName;
    public boolean enabled;

    /**
     * A null info throws inside the try and yields "", just like any put failure, so callers
     * cannot tell the two cases apart.
     */
    public static String toJson(VersionInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put(ResourceStringDecoder.decode(new byte[]{}, 168), info.name);
            object.put(ResourceUtils.decode(new byte[]{}, 126), info.versionCode);
            object.put(ResourceUtils.decode(new byte[]{}, 79), info.priority);
            object.put(ResourceStringDecoder.decode(new byte[]{}, 3), info.minVersionCode);
            object.put(ResourceStringDecoder.decode(new byte[]{}, 245), info.fileName);
            object.put(ResourceStringDecoder.decode(new byte[]{}, 200), info.sizeBytes);
            object.put(ResourceStringDecoder.decode(new byte[]{}, 57), info.enabled);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Every field is read with a throwing getter, so one missing or mistyped key, or a null or
     * malformed string, makes the whole result null instead of a partial object.
     */
    public static VersionInfo fromJson(String json) {
        try {
            VersionInfo info = new VersionInfo();
            JSONObject object = new JSONObject(json);
            info.name = object.getString(ResourceUtils.decode(new byte[]{}, 73));
            info.versionCode = object.getInt(ResourceStringDecoder.decode(new byte[]{}, 174));
            info.priority = object.getInt(ResourceStringDecoder.decode(new byte[]{}, 230));
            info.minVersionCode = object.getString(ResourceStringDecoder.decode(new byte[]{}, 204));
            info.fileName = object.getString(ResourceUtils.decode(new byte[]{}, 223));
            // sizeBytes is read with getInt even though the field is a long.
            info.sizeBytes = object.getInt(ResourceStringDecoder.decode(new byte[]{}, 213));
            info.enabled = object.getBoolean(ResourceUtils.decode(new byte[]{}, 103));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int compareTo(VersionInfo info) {
        if (info == null) return 1;
        return this.versionCode - info.versionCode;
    }

    @Override
    public String toString() {
        return ResourceStringDecoder.decode(new byte[]{}, 240) + toJson(this) + ResourceStringDecoder.decode(new byte[]{}, 155);
    }
}
