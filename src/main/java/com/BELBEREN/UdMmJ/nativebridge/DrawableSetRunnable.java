/*
 * A Runnable that stores a view and a drawable at construction and passes both to its native run
 * method. The pair can then be queued as one task.
 */
package com.BELBEREN.UdMmJ.nativebridge;

import android.graphics.drawable.Drawable;
import android.support.util.wnVv;
import android.view.View;

public class DrawableSetRunnable implements Runnable {

    final View view;

    final Drawable drawable;

    static {
        // Runs once when the class is initialized, before the first instance is built.
        wnVv.classes2Init0(163);
    }

    public DrawableSetRunnable(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public native void run();
}
