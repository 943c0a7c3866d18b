/*
 * Holds an int and a HashMap for a native run(), matching GameActivity.orderPay(int, HashMap). The
 * map is kept by reference, not copied.
 */
package com.game.bridge2;

import android.support.util.wnVv;

import java.util.HashMap;

public class IntMapTaskA implements Runnable {
    public final int number;
    public final HashMap<String, String> map;

    static {
        wnVv.classes2Init0(438);
    }

    public IntMapTaskA(int number, HashMap<String, String> map) {
        this.number = number;
        this.map = map;
    }

    @Override
    public native void run();
}
