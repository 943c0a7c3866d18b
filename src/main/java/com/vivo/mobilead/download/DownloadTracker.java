/*
 * Process-wide registry from package names to their download controllers. Controllers are added
 * and removed by package, and status reports find theirs by comparing each package's encoded file
 * name with the report's hint.
 */
package com.vivo.mobilead.download;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download controllers in use, one per advertised package.
 */
public class DownloadTracker {

    private static final DownloadTracker INSTANCE = new DownloadTracker();

    /**
     * ConcurrentHashMap lets registration and the status lookup run on different threads. A second
     * controller for the same package replaces the first, and a null controller makes put throw.
     */
    private final Map<String, AdDownloadController> controllers = new ConcurrentHashMap<>();

    private DownloadTracker() {
    }

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public void addTracking(String packageName, AdDownloadController controller) {
        // Empty or null package names are neither stored nor removed.
        if (!TextUtils.isEmpty(packageName)) {
            controllers.put(packageName, controller);
        }
    }

    public void removeTracking(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            controllers.remove(packageName);
        }
    }

    /**
     * The controller whose download file carries the given name hint, or null.
     */
    AdDownloadController findByHint(String hint) {
        for (Map.Entry<String, AdDownloadController> e : controllers.entrySet()) {
            if (DownloadUtils.encodeFileName(e.getKey()).equals(hint)) {
                return e.getValue();
            }
        }
        return null;
    }
}
