/*
 * Implements AdSdkManager.InitCallback2 for one VivoAdManager, which is kept in owner. The
 * callback O0O0Ooo is native and has that owner available.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

import ad.widget.AdSdkManager;

public class ActionCallback implements AdSdkManager.InitCallback2 {

    public final VivoAdManager owner;

    static {
        wnVv.classesInit0(159);
    }

    public ActionCallback(VivoAdManager owner) {
        this.owner = owner;
    }

    @Override
    public native void O0O0Ooo();
}
