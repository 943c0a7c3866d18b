package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Installs the SDK's hooks into the host before the plug-ins start. The built-in client has no
 * hooks to install, so this hands straight on to the next step on the main thread.
 */
public final class HookManager {
    private HookManager() {
    }

    public static void install(Context context, String hookConfig, SafetyTask next) {
        ThreadUtils.runOnUiThread(next);
    }
}
