/*
 * Gets the identifier by loading a class named by a decoded string, creating it through its
 * no-argument constructor, and invoking a decoded public method that takes a Context.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import app.crypto.StringDecoder;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectionIdProvider extends IdProvider {
    private Context context;

    public ReflectionIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getIdentifier() {
        String id = "";
        try {
            final String className = StringDecoder.decodeAndDecrypt(new byte[]{}, 106);
            final Class<?> helperClass = Class.forName(className);
            final Object idInstance = helperClass.newInstance();
            final String methodName = StringDecoder.decodeAndDecrypt(new byte[]{}, 171);
            final Method idMethod = helperClass.getMethod(methodName, Context.class);
            // A missing class or method, a failing constructor or call, or a non-String result all
            // land in the catch and leave the empty string.
            id = (String) idMethod.invoke(idInstance, this.context);
        } catch (Exception err) {
        }
        return id;
    }
}
