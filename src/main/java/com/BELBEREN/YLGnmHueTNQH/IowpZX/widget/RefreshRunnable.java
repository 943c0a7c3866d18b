package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;

public class RefreshRunnable implements Runnable {

    public final AdContentView owner;

    static {
        wnVv.classes2Init0(198);
    }

    public RefreshRunnable(AdContentView owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
