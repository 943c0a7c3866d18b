/*
 * A deprecated FrameLayout card that hosts an ad; apart from constructor chaining and two static
 * type fields, its behaviour lives in native methods, including onAttachedToWindow. Every
 * constructor funnels into the four-argument form, which hands context, attrs and defStyleAttr to
 * FrameLayout. The static initializer runs once when the class loads, before any instance exists.
 */
package com.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.wnVv;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;

import java.util.List;

@Deprecated
public class AdCardContainer extends FrameLayout {
    private FrameLayout container;
    /**
     * Both type fields are public and static, so a change made through one card applies to every
     * card at once; they start at 1 and 0.
     */
    public static int defaultType = 1;
    public static int currentType = 0;
    private Callback2 callback;

    static {
        wnVv.classes2Init0(378);
    }

    public AdCardContainer(@NonNull Context context, NativeAd ad) {
        // Delegates with type 0, which reaches FrameLayout as defStyleAttr, meaning no default
        // style attribute is looked up.
        this(context, 0, ad);
    }

    public AdCardContainer(@NonNull Context context) {
        this(context, 0, null);
    }


    public AdCardContainer(@NonNull Context context, int type) {
        this(context, null, type, null);
    }

    public AdCardContainer(@NonNull Context context, @Nullable int type, NativeAd ad) {
        this(context, null, type, ad);
    }

    public AdCardContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAd ad) {
        super(context, attrs, defStyleAttr);
    }

    public native void O0O0Ooo();

    public native void OOo0O0oo(AdConfig2 slot, AdHost adHost);

    @Deprecated
    public native void OOOOooO(Callback2 callback);
    @Deprecated
    public native void OOO0(BaseAd ad, AdConfig2 slot, List<Bitmap> images);

    public native void ooO0O0OO(BaseAd ad, AdConfig2 slot);

    public native ViewGroup OooooOO();

    private native void OOoOo(AdConfig2 param);

    @Override
    public native void onAttachedToWindow();

    public interface Callback2 {
    }
}
