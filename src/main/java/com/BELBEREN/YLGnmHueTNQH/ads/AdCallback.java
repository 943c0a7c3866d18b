/*
 * Holds the HostLoadTask that created it and receives a loaded BaseAd or a named event with its
 * string payload through its two EventCallback methods.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import android.support.util.wnVv;

import com.ads.view.BaseAd;

public class AdCallback implements EventCallback {

    public final HostLoadTask owner;

    static {
        wnVv.classes2Init0(9);
    }

    public AdCallback(HostLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public native void onLoad(BaseAd ad);

    @Override
    public native void onEvent(String eventName, String bundle);
}
