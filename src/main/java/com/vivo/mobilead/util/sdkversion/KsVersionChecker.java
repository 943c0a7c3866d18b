/*
 * Returns true only when KsAdSDK.getSDKVersion() equals one decoded constant; a different or null
 * version gives false.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.StringDecoder;

import com.kwad.sdk.api.KsAdSDK;

public class KsVersionChecker {
    public static boolean isKsVersion() {
        String ksVersion = KsAdSDK.getSDKVersion();
        if (StringDecoder.decodeString(new byte[]{}, 123).equals(ksVersion)) {
            return true;
        } else {
            return false;
        }
    }
}
