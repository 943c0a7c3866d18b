/*
 * Has no fields; calling run() goes straight to its native implementation.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class IdleTaskK implements Runnable {
    static {
        wnVv.classes2Init0(461);
    }

    public IdleTaskK() {
    }

    @Override
    public native void run();
}
