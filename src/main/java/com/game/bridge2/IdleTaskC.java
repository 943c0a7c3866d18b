/*
 * Carries no data, so every instance behaves the same from Java; run() is native.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class IdleTaskC implements Runnable {
    static {
        wnVv.classes2Init0(271);
    }

    public IdleTaskC() {
    }

    @Override
    public native void run();
}
