package com.vivo.ad.model;

/**
 * How an installed app is launched from its ad.
 */
public class LaunchConfig {
    private int type;

    public int getType() {
        return type;
    }
}
