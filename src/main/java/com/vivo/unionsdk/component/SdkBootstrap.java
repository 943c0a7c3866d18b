/*
 * Holds two startup guards. startDynamicCheck queues a ConfigChecker on a worker thread when the
 * controller requests a self-check outside a dynamic environment. verifyInterfaces compares the
 * canonical names of two shared interfaces with expected strings and throws if either one differs.
 */
package com.vivo.unionsdk.component;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

public class SdkBootstrap {
    public static void startDynamicCheck(Context context) {
        // Both conditions must hold: self-check enabled and isDynamicEnv returning false.
        // Otherwise nothing is logged or queued.
        if (SdkController.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            String message = ResourceUtils.decode(new byte[]{}, 87) + Helpers.isDynamicEnv();
            LOG.i(ResourceStringDecoder.decode(new byte[]{}, 177), message);
            // The check runs on a worker thread, so startDynamicCheck returns before the check
            // finishes.
            ThreadUtils.runOnWorkerThread(new ConfigChecker(context));
        }
    }

    public static void verifyInterfaces() {
        String sdkClientCanonicalName = ISdkClient.class.getCanonicalName();
        boolean isSdkClientOk = TextUtils.equals(ResourceStringDecoder.decode(new byte[]{}, 175), sdkClientCanonicalName);
        String clientPolicyCanonicalName = IClientPolicy.class.getCanonicalName();
        boolean isClientPolicyOk = TextUtils.equals(ResourceUtils.decode(new byte[]{}, 140), clientPolicyCanonicalName);
        // A mismatch in either name, for example after an interface is renamed or moved, throws an
        // unchecked exception into the caller.
        if (!isSdkClientOk || !isClientPolicyOk) {
            throw new RuntimeException(ResourceStringDecoder.decode(new byte[]{}, 108));
        }
    }
}
