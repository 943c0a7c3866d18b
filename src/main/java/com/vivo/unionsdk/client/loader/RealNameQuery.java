/*
 * Issues the real-name query from the client side and turns the string-map reply back into
 * VivoRealNameInfoCallback calls. queryRealName wraps the caller's callback in an SdkCallback,
 * then builds an SdkCall with the activity as context and sends it. When the reply arrives, a true
 * success flag leads to onGetRealNameInfoSucc with the parsed flag and mode, and anything else
 * leads to onGetRealNameInfoFailed.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

public class RealNameQuery {
    
    /**
     * Request current account real name info.
     * @param activity the activity context
     * @param callback the callback for real name info
     */
    public static void queryRealName(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> resultMap) {
                // Parse and check if succeed.
                boolean succeed = Helpers.stringToBoolean(
                        resultMap.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x14)), false);
                // A missing or unparsable success flag defaults to false, so a malformed reply
                // ends in the failure callback rather than an exception.
                if (succeed) {
                    boolean realNameInfo = Helpers.stringToBoolean(
                            resultMap.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0xc6)), false);
                    // A missing mode parses to 0, so a reply {flag "true", real-name "true"}
                    // yields onGetRealNameInfoSucc(true, 0).
                    int mode = Helpers.stringToInt(
                            resultMap.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x74)), 0);
                    callback.onGetRealNameInfoSucc(realNameInfo, mode);

                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        // Issue the request.
        SdkCall.newCall(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x77))
                .withContext(activity)
                .setCallback(sdkCallback)
                .call();
    }
}
