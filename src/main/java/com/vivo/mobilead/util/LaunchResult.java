package com.vivo.mobilead.util;

/**
 * Whether an installed app could be launched for an ad, and why not.
 */
public class LaunchResult {
    public final boolean success;
    public final int code;
    public final String message;

    public LaunchResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
