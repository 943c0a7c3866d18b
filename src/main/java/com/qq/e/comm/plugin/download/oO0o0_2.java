package com.qq.e.comm.plugin.download;

import android.view.View;

/**
 * A player's view: OOo0O0oo gives the View the video shows in.
 */
public class oO0o0_2 {
    private final View view;

    public oO0o0_2(View view) {
        this.view = view;
    }

    public View OOo0O0oo() {
        return view;
    }
}
