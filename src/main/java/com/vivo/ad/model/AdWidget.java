package com.vivo.ad.model;

/**
 * An extra widget shown on an ad.
 */
public class AdWidget {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
