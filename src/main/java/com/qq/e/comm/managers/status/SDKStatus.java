package com.qq.e.comm.managers.status;

/**
 * The state of the GDT ad SDK. Only its web plugin is in this build, with no release number, so
 * the version is one that no release has.
 */
public class SDKStatus {

    public static String getSDKVersion() {
        return "0.0.0";
    }
}
