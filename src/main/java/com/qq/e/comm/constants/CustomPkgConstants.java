package com.qq.e.comm.constants;

/**
 * The component names a host app may give the SDK's activities and service instead of the
 * defaults. None is given here, so each is null and callers use their default.
 */
public class CustomPkgConstants {
    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }
}
