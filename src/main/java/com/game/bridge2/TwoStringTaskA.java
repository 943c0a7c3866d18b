/*
 * Holds two strings as final fields of a Runnable whose run() is implemented natively.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class TwoStringTaskA implements Runnable {
    public final String text;
    public final String text2;

    static {
        wnVv.classes2Init0(182);
    }

    public TwoStringTaskA(String text, String text2) {
        this.text = text;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
