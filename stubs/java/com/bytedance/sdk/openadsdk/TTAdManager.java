// Stand-in for the Pangle ad SDK's manager (not part of this build); only the version getter is used.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    /** The version of the SDK that is present; none is, so a version no real release has. */
    public String getSDKVersion() {
        return "0.0.0";
    }
}
