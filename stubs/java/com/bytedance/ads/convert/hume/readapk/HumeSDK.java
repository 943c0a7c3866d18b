// Stand-in for the Pangle (Hume) channel reader com.bytedance.ads.convert.hume.readapk.HumeSDK.
// That SDK is not part of this build, so no Hume channel is ever found: getChannel gives null.
package com.bytedance.ads.convert.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
