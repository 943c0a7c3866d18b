/*
 * Returns true only when the version reported by TTAdSdk's ad manager equals one decoded constant;
 * any other or null value gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.StringDecoder2;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtVersionChecker {
    public static boolean isTtVersion() {
        String ttVersion = TTAdSdk.getAdManager().getSDKVersion();
        if (StringDecoder2.decodeString(new byte[]{}, 49).equals(ttVersion)) {
            return true;
        } else {
            return false;
        }
    }
}
