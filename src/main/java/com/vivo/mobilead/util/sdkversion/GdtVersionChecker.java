/*
 * Returns true only when SDKStatus.getSDKVersion() equals one decoded constant; any other value,
 * including null, gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.StringDecoder2;

import com.qq.e.comm.managers.status.SDKStatus;

public class GdtVersionChecker {
    public static boolean isGdtVersion() {
        String gdtVersion = SDKStatus.getSDKVersion();
        if (StringDecoder2.decodeString(new byte[]{}, 138).equals(gdtVersion)) {
            return true;
        } else {
            return false;
        }
    }
}
