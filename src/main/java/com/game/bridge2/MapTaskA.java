/*
 * Holds one HashMap by reference for a native run(), so later changes by the caller show through
 * this field.
 */
package com.game.bridge2;

import android.support.util.wnVv;

import java.util.HashMap;

public class MapTaskA implements Runnable {
    public final HashMap<String, String> map;

    static {
        wnVv.classes2Init0(391);
    }

    public MapTaskA(HashMap<String, String> map) {
        this.map = map;
    }

    @Override
    public native void run();
}
