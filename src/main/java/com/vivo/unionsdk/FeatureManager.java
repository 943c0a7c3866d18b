package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Tracks whether the SDK's in-game features run: started with the session, stopped while the
 * game's main activity is in front, enabled again after a logout.
 */
public class FeatureManager {
    private final int appType;
    private boolean available;

    public FeatureManager(Context context, int appType) {
        this.appType = appType;
    }

    public void startFeatures() {
        available = true;
    }

    public boolean isAvailable() {
        return available;
    }

    public void onEnable() {
        available = true;
    }

    public void onStop() {
        available = false;
    }

    public void onPause() {
        LOG.d("FeatureManager", "pause, appType " + appType);
    }

    public void onConnected() {
        LOG.d("FeatureManager", "connected, available " + available);
    }
}
