/*
 * A deprecated FrameLayout ad loader whose loading, binding and listener registration are native;
 * no Java code here touches its loadListener field.
 */
package com.ads.view;

import android.content.Context;
import android.support.util.wnVv;
import android.widget.FrameLayout;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;

@Deprecated
public class AdLoadView extends FrameLayout {
    private AdLoadListener loadListener;

    static {
        wnVv.classes2Init0(460);
    }

    @Deprecated
    public AdLoadView(Context context) {
        // Passes a null NativeAd; either constructor ends in FrameLayout(context).
        this(context, null);
    }

    public AdLoadView(Context context, NativeAd ad) {
        super(context);

    }


    public native void O0O0Ooo();

    public native void OOO0(AdConfig2 slot, AdHost adHost);

    @Deprecated
    public native void OooooOO(NativeAd ad, boolean hasTitle, boolean hasDesc);

    @Deprecated
    public native void ooO0O0OO(AdLoadListener loadListener);
}
