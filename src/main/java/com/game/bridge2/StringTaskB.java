/*
 * Carries a single string into a Runnable whose run() is native.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class StringTaskB implements Runnable {
    public final String text;

    static {
        wnVv.classes2Init0(226);
    }

    public StringTaskB(String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
