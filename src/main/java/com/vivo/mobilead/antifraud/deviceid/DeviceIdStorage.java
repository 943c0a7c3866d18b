package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.util.ByteEncoder;

/**
 * The device's ids as the device-id request sends them: the ids of every store, as JSON, in hex
 * (flag 1) or Base64.
 */
public final class DeviceIdStorage {

    private static final DeviceIdStorage INSTANCE = new DeviceIdStorage();

    private DeviceIdStorage() {
    }

    public static DeviceIdStorage getInstance() {
        return INSTANCE;
    }

    public String getEncodedId(int flags) {
        try {
            ReportInfo info = new ReportInfo();
            DeviceIdProvider2.getInstance().fillInfo(info);
            byte[] json = info.toJson().toString().getBytes();
            return (flags & 1) != 0 ? ByteEncoder.toHex(json) : ByteEncoder.encode(json);
        } catch (Exception e) {
            return "";
        }
    }

    /** The id an older version kept in its id file. */
    public String getStoredId() {
        return DeviceIdProvider2.getInstance().getFileId();
    }
}
