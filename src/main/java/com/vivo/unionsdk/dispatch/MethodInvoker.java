/*
 * Captures a reflective Method with its arguments and later calls it on a given target, as
 * InitDispatcher does when replaying queued calls.
 */
package com.vivo.unionsdk.dispatch;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

public class MethodInvoker {
    private Method method;
    private Object[] args;

    public MethodInvoker(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void invoke(Object obj) {
        try {
            // Method.invoke wraps an exception thrown by the target method in
            // InvocationTargetException, so that wrapper is what the catch receives.
            this.method.invoke(obj, this.args);
            LOG.d(StringDecoder.decode(new byte[]{}, 103), StringDecoder2.decodeAndDecrypt(new byte[]{}, 92) + this.method.getName());
        } catch (Throwable e) {
            String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 163) + this.method.getName();
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 59), message);
            String name = this.method.getName();
            // Failures of the method whose name equals this fixed value are only logged; all
            // others are also reported to the client's onCrash.
            if (!StringDecoder2.decodeAndDecrypt(new byte[]{}, 173).equals(name)) {
                SdkClientManager.getInstance().getClient().onCrash(e);
            }
        }
    }
}
