/*
 * A Runnable holding one parameter map, set in the constructor, for its native run; the
 * SocialManager argument is not kept.
 */
package com.torletor;

import android.support.util.wnVv;

import java.util.HashMap;

public class ShareDialogTask implements Runnable {
    public final HashMap params;

    static {
        wnVv.classes2Init0(534);
    }

    public ShareDialogTask(SocialManager socialManager, HashMap hashMap) {
        this.params = hashMap;
    }

    @Override
    public native void run();
}
