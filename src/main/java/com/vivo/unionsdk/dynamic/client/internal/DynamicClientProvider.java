/*
 * A process-wide singleton recording whether ClientPolicyImpl has created a client and under what
 * name; only this package can set it.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.utils.Helpers;

/**
 * Whether an SDK client is in place, and whether it came from the dynamic plug-in.
 */
public final class DynamicClientProvider {
    private static final DynamicClientProvider INSTANCE = new DynamicClientProvider();

    private volatile boolean ready;
    private volatile String versionName = "";

    private DynamicClientProvider() {
    }

    public static DynamicClientProvider getInstance() {
        return INSTANCE;
    }

    void onClientCreated(String name) {
        // A null name is stored as an empty string, so getVersionName never returns null.
        this.versionName = name == null ? "" : name;
        // Written after the name, so a thread that reads ready as true through the volatile field
        // also sees the new name.
        this.ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDynamicEnabled() {
        return Helpers.isDynamicEnv();
    }
}
