/*
 * Captures an int, a string, a long, an int and a HashMap as final fields for a native run();
 * these are exactly the parameters of GameActivity.notifyNotification.
 */
package com.game.bridge2;

import android.support.util.wnVv;

import java.util.HashMap;

public class MapTaskB implements Runnable {
    public final int number;
    public final String text;
    public final long time;
    public final int number2;
    public final HashMap<String, String> map;

    static {
        wnVv.classes2Init0(150);
    }

    /**
     * The map is stored by reference, so edits made after construction are visible through map.
     */
    public MapTaskB(int number, String text, long time, int number2, HashMap<String, String> map) {
        this.number = number;
        this.text = text;
        this.time = time;
        this.number2 = number2;
        this.map = map;
    }

    @Override
    public native void run();
}
