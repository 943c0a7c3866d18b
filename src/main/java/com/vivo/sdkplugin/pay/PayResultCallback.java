/*
 * Reads two parameters from callback 50202, logs them, parses the second as an int and reports it
 * through the SDK controller's onVibrateStatus. Calls that did not come from the plugin return
 * before anything is reported.
 */
package com.vivo.sdkplugin.pay;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.utils.LOG;

/**
 * 接收参数，并回传解析出的结果码。
 *
 */
public class PayResultCallback extends Callback {

    public PayResultCallback() {
        // 定义callbackid
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean fromPlugin) {
        if (!fromPlugin) {
            return;
        }
        int i = 103; // 默认结果码，解析失败时为104
        try {
            String vibrateCount = getParam(ResourceUtils.sd(new byte[]{}, 213));
            String vibrateInterval = getParam(ResourceUtils.sd(new byte[]{}, 124));
            LOG.d(ResourceStringDecoder.sd(new byte[]{}, 236), ResourceUtils.sd(new byte[]{}, 216) + vibrateCount + ResourceStringDecoder.sd(new byte[]{}, 169) + vibrateInterval);
            // Integer.valueOf throws for null, empty or non-numeric text: "abc" makes the catch
            // report 104, while "7" reports 7.
            i = Integer.valueOf(vibrateInterval).intValue();
        } catch (Exception e) {
            i = 104;
            LOG.e(ResourceUtils.sd(new byte[]{}, 186), ResourceUtils.sd(new byte[]{}, 104) + e);
        } finally {
            // Because this call sits in finally, each plugin call reports exactly one status,
            // whether or not parsing succeeded.
            SdkController.getInstance().onVibrateStatus(i);
        }
    }
}
