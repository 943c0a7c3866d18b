/*
 * A deprecated FrameLayout that holds ad content; every method, including onAttachedToWindow, is
 * native, and no Java code here reads or writes the private fields for the content view, layout
 * info and ad Set.
 */
package com.ads.view;

import android.content.Context;
import android.support.util.wnVv;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdContainer extends FrameLayout {

    static {
        wnVv.classes2Init0(772);
    }

    public AdContainer(Context context) {
        super(context, null);

    }

    @Deprecated
    public native void OOO0(Set ads);

    public native void OOOOooO(int index);

    public native void O0O0Ooo();

    public native void ooO0O0OO(NativeAd ad, int screenWidth, int maxHeight);

    public native AdLayoutInfo OooooOO();

    private View contentView;
    private AdLayoutInfo layoutInfo;
    private Set ads;

    @Override
    public native void onAttachedToWindow();
}
