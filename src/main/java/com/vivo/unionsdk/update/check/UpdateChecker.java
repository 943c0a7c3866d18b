/*
 * Starts a plugin update check and, when the requester hands back an ApkInfo while Wi-Fi is
 * connected, passes it on to ApkInstaller. showUpdate and saveUpdate form a straight chain with no
 * checks of their own, so the network test in checkUpdate is the only gate.
 */
package com.vivo.unionsdk.update.check;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;

import com.vivo.unionsdk.dynamic.install.ApkInstaller;
import com.vivo.unionsdk.dynamic.install.UpdateRequester;
import com.vivo.unionsdk.module.dynamic.update.model.ApkInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

public class UpdateChecker {

    /**
     * Calls saveUpdate directly, so a caller of this method bypasses the Wi-Fi test in
     * checkUpdate.
     */
    public static void showUpdate(Context context, ApkInfo apk) {
        saveUpdate(context, apk);
    }

    // Requests update information and only proceeds with the update while on Wi-Fi.
    public static void checkUpdate(final Context context) {
        UpdateRequester.requestUpdate(context, new UpdateRequester.ResultCallback() {

            @Override
            public void onResult(ApkInfo apk) {
                // A null result is logged and dropped before any of its fields are read.
                if (apk == null) {
                    LOG.d(ResourceUtils.decode(new byte[]{}, 66), ResourceStringDecoder.decode(new byte[]{}, 188));
                    return;
                }

                LOG.d(ResourceUtils.decode(new byte[]{}, 134), ResourceUtils.decode(new byte[]{}, 58) + apk.fileName);
                // Off Wi-Fi the result is discarded without a log or retry, and only a later
                // checkUpdate call requests it again.
                if (NetworkUnit.isWifiConnected(context)) {
                    LOG.d(ResourceStringDecoder.decode(new byte[]{}, 120), ResourceStringDecoder.decode(new byte[]{}, 145));
                    UpdateChecker.showUpdate(context, apk);
                }
            }
        });
    }

    private static void saveUpdate(Context context, ApkInfo apk) {
        ApkInstaller.downloadAndInstall(context, apk);
    }
}
