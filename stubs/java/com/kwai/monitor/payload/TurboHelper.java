// Stand-in for the Kuaishou Turbo channel reader com.kwai.monitor.payload.TurboHelper. That SDK is
// not part of this build, so no Kuaishou channel is ever found: getChannel gives null.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {

    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
