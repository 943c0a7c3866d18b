/*
 * Holds a boolean and a string as final fields of a Runnable whose run() body is supplied natively
 * through JNI.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class BoolStringTaskA implements Runnable {
    public final boolean flag;
    public final String text;

    static {
        wnVv.classes2Init0(462);
    }

    public BoolStringTaskA(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    @Override
    public native void run();
}
