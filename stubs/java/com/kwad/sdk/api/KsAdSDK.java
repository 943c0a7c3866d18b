// Stand-in for the Kuaishou ad SDK's entry class (not part of this build); only the version getter is used.
package com.kwad.sdk.api;

public class KsAdSDK {

    /** The version of the SDK that is present; none is, so a version no real release has. */
    public static String getSDKVersion() {
        return "0.0.0";
    }
}
