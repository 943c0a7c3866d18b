package com.vivo.mobilead.antifraud.report;

/**
 * The server's policy for device-id requests: how often to retry offline, and whether the
 * cloud id is on.
 */
public class ServerConfig {
    private final int retryLimit;
    private final boolean enabled;

    public ServerConfig(int retryLimit, boolean enabled) {
        this.retryLimit = retryLimit;
        this.enabled = enabled;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
