package com.qq.e.comm.plugin.fs;

/**
 * The full-screen show of one ad: O0O0Ooo marks its time as run out.
 */
public class O0O0Ooo_2 {
    public boolean timedOut;

    public void O0O0Ooo() {
        timedOut = true;
    }
}
