package com.vivo.ad.model;

/**
 * An end card that counts down before it can be closed.
 */
public class CountdownEndCardConfig extends EndCardConfig {
    private int countdown;

    public int getCountdown() {
        return countdown;
    }
}
