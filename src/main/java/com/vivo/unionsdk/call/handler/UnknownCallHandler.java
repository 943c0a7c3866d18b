/*
 * Handles any call name the factory does not match by logging an error made of a decoded prefix
 * plus the call name; the call's callback is never invoked.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

public class UnknownCallHandler implements CallHandler {
    
    @Override
    public void handle(ISdkClient client, SdkCall call) {
        String callName = call.getCall();
        // A null call name is appended as the text "null" by string concatenation, so logging
        // still succeeds.
        String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 0x1c) + callName;
        LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0xc), msg);
    }
}
