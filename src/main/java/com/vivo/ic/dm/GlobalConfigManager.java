/*
 * Holds one process-wide setting, the number of downloads allowed at once, in a volatile field so
 * that readers on any thread see a change without locking.
 */
package com.vivo.ic.dm;

/**
 * Settings of the download manager that may change while it runs.
 */
public class GlobalConfigManager {

    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    private volatile int concurrentDownloadsAllowed = 1;

    private GlobalConfigManager() {
    }

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int count) {
        // Clamps to at least 1, so 0 or -3 become 1.
        concurrentDownloadsAllowed = Math.max(1, count);
    }

    int getConcurrentDownloadsAllowed() {
        return concurrentDownloadsAllowed;
    }
}
