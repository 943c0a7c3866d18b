package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets each once-only SDK method through the first time only.
 */
public final class DoubleCallInterceptor {
    private static final Set<String> CALLED = new HashSet<String>();

    private DoubleCallInterceptor() {
    }

    /** True when the method was called before, so that this call is to be dropped. */
    public static synchronized boolean intercept(String method) {
        return !CALLED.add(method);
    }
}
