// Stand-in for a GDT SDK internal view: the spinner shown over a video while it waits to play.
package com.qq.e.comm.plugin.s0;

import android.content.Context;
import android.widget.ProgressBar;

public class O0O0Ooo_2 extends ProgressBar {

    public O0O0Ooo_2(Context context) {
        super(context);
        setIndeterminate(false);
    }

    /** Starts spinning. */
    public void OOO0() {
        setIndeterminate(true);
    }

    /** Stops spinning. */
    public void OOoOo() {
        setIndeterminate(false);
    }
}
