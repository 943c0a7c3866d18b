/*
 * Builds a payment-info object from the parameters carried by callback 50203 and passes it to the
 * SDK controller's pay-result handler, or passes null when a marker parameter does not hold the
 * expected value. doExec ignores its context and fromPlugin arguments, and all field values come
 * from getParam lookups on the inherited Callback.
 */
package com.vivo.sdkplugin.pay;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.utils.LOG;

/**
 * 构造VivoPayInfo，并回传支付信息。
 *
 */
public class PayInfoCallback2 extends Callback {

    public PayInfoCallback2() {
        // 定义callbackid
        super(50203);
    }

    @Override
    public void doExec(Context context, boolean fromPlugin) {
        VivoPayInfo payInfo = buildPayInfo();
        // When the marker check in buildPayInfo fails, null goes to onPayResult instead of a built
        // object.
        SdkController.getInstance().onPayResult(payInfo);
    }

    /**
     * 构造VivoPayInfo，标志不匹配时返回null
     * @return
     */
    private VivoPayInfo buildPayInfo() {
        String getVivoPayInfo = getParam(ResourceStringDecoder.sd(new byte[]{}, 77));
        LOG.d(ResourceStringDecoder.sd(new byte[]{}, 160), ResourceStringDecoder.sd(new byte[]{}, 19) + getVivoPayInfo);
        // TextUtils.equals counts two nulls as equal and one null as unequal, so a missing marker
        // parameter returns null here, as does any value other than the expected one.
        if (!TextUtils.equals(getVivoPayInfo, ResourceStringDecoder.sd(new byte[]{}, 175))) {
            return null;
        }
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(ResourceStringDecoder.sd(new byte[]{}, 82)));
        builder.setCpOrderNo(getParam(ResourceStringDecoder.sd(new byte[]{}, 98)));
        builder.setProductName(getParam(ResourceStringDecoder.sd(new byte[]{}, 68)));
        builder.setProductDesc(getParam(ResourceUtils.sd(new byte[]{}, 1)));
        builder.setOrderAmount(getParam(ResourceUtils.sd(new byte[]{}, 110)));
        builder.setVivoSignature(getParam(ResourceUtils.sd(new byte[]{}, 127)));
        builder.setExtUid(getParam(ResourceStringDecoder.sd(new byte[]{}, 59)));
        builder.setNotifyUrl(getParam(ResourceUtils.sd(new byte[]{}, 164)));
        builder.setExpireTime(getParam(ResourceUtils.sd(new byte[]{}, 22)));
        // This first extra parameter pairs two fixed strings and does not depend on any input.
        builder.appendExtParams(ResourceStringDecoder.sd(new byte[]{}, 159), ResourceStringDecoder.sd(new byte[]{}, 194));
        // The app id is read a second time, so the same getParam value is stored both as the app
        // id field and as an extra parameter.
        String appId = getParam(ResourceStringDecoder.sd(new byte[]{}, 82));
        builder.appendExtParams(ResourceStringDecoder.sd(new byte[]{}, 103), appId);
        builder.setExtInfo(getParam(ResourceUtils.sd(new byte[]{}, 71)));
        VivoPayInfo ti = builder.build();
        return ti;
    }
}
