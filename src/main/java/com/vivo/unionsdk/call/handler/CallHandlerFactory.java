package com.vivo.unionsdk.call.handler;

import app.crypto.StringDecoder2;

import com.vivo.unionsdk.open.template.SdkCall;

/**
 * Factory for creating appropriate CallHandler based on call name.
 */
public class CallHandlerFactory {
    
    /**
     * Create a CallHandler based on the call name.
     * 
     * @param call The SdkCall object
     * @return CallHandler instance for the specified call type
     */
    public static CallHandler createHandler(SdkCall call) {
        String callName = call.getCall();
        
        if (callName.equals(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0xea))) {
            return new RealNameCallHandler();
        }
        return new UnknownCallHandler();
    }
}
