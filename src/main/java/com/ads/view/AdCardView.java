/*
 * A deprecated FrameLayout ad card whose loading and binding run in native methods; the Java side
 * only chains constructors and runs the static initializer once at class load.
 */
package com.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.wnVv;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;

/**
 * Ad Card View
 */
@Deprecated
public class AdCardView extends FrameLayout {
    static {
        wnVv.classes2Init0(403);
    }

    public native void O0O0Ooo();

    @Deprecated
    public AdCardView(@NonNull Context context) {
        // Passes a null NativeAd, so both constructors end in FrameLayout(context) with no
        // attributes.
        this(context, null);
    }

    public AdCardView(@NonNull Context context, NativeAd ad) {
        super(context);
    }

    /**
     * Load AD data
     */
    public native void OOO0(AdConfig2 slot, AdHost adHost);

    @Deprecated
    public native void OooooOO(BaseAd ad, Bitmap bitmap);

    @Deprecated
    public native void ooO0O0OO(Callback2 callback);


    @Deprecated
    public interface Callback2 {

    }
}
