package com.qq.e.ads.cfg;

/** Whether the SDK runs its downloads across several processes of the app (off unless set). */
public class MultiProcessFlag {
    private static volatile boolean multiProcess;

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
