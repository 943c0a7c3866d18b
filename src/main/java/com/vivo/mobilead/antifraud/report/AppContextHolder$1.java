package com.vivo.mobilead.antifraud.report;

/**
 * The device id the server issued last, kept for the process.
 */
public final class AppContextHolder$1 {

    public static volatile String serverResponse;

    private AppContextHolder$1() {
    }
}
