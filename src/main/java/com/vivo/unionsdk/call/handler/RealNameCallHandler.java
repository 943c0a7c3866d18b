/*
 * Answers a real-name call by asking the ISdkClient for the current account's real-name info and
 * passing the outcome to the call's own SdkCallback as a string map. On success the map holds
 * three entries: a flag set to "true", whether the user is real-name, and the mode as a decimal
 * string. On failure it holds a single flag entry set to "true". handle only registers the
 * callback, and nothing is reported until the client invokes it.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.StringDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler for realName call.
 */
public class RealNameCallHandler implements CallHandler {
    
    @Override
    public void handle(ISdkClient client, SdkCall call) {
        // The call's context must be an Activity, because any other context type makes this cast
        // throw ClassCastException before the client is asked.
        Activity activity = (Activity) call.getContext();
        
        client.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealNameUser, int realNameInfoMode) {
                // All values are strings, so the booleans become "true" or "false" and a mode of 2
                // becomes "2", the form the receiving side parses back.
                Map<String, String> successResult = new HashMap<>();
                successResult.put(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0x4), 
                    String.valueOf(true)
                );
                successResult.put(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0xab), 
                    String.valueOf(isRealNameUser)
                );
                successResult.put(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0x52), 
                    String.valueOf(realNameInfoMode)
                );
                // The result goes to the callback attached to this same SdkCall, so the caller
                // that issued the call receives it.
                call.getCallback().onSdkResult(successResult);
            }
            
            @Override
            public void onGetRealNameInfoFailed() {
                // The failure map carries only its flag, so a reader looking up the real-name or
                // mode keys gets null and must apply its own defaults.
                Map<String, String> failResult = new HashMap<>();
                failResult.put(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0xc2), 
                    String.valueOf(true)
                );
                call.getCallback().onSdkResult(failResult);
            }
        });
    }
}
