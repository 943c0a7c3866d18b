package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.wnVv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ads.view.AdClickEvent;
import com.ads.view.AdLayoutBuilder;
import com.ads.view.NativeAd;
import com.BELBEREN.YLGnmHueTNQH.ad.view.BaseAdView;
import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.admodel.AdImage;

import java.util.List;

public class ImageDetailView extends BaseAdView {
    private static final String TAG = null;
    private TextView titleView;
    private View rootView;
    private LinearLayout footerLayout;
    private AdImage adInfo3;
    private TextView subtitleView;
    private View anchorView;
    private int columnIndex;
    private TextView headerText;
    private ItemIndexResolver offsetCalculator;
    private int bottomIndex;
    private int pageCount;
    private int scrollOffset;
    private TextView bottomText;
    private TextView closeView;
    private TextView detailView;
    private TextView imageView;
    private TextView textView;
    private View touchView;
    private int clickCount;
    private int pageIndex;
    private FrameLayout imageContainer;
    private int maxCount;
    private TextView captionView;

    static {
        wnVv.classes2Init0(479);
    }

    public ImageDetailView(@NonNull Context context, @NonNull NativeAd nativeAd) {
        super(context, nativeAd);
    }

    public static FrameLayout getImageContainer(ImageDetailView owner) {
        return owner.imageContainer;
    }

    public static Bitmap getBitmap(ImageDetailView owner) {
        return owner.bitmap;
    }

    public static ItemIndexResolver getOffsetCalculator(ImageDetailView owner) {
        return owner.offsetCalculator;
    }

    private native void O0oO0O();

    public static AdConfig2 getAdConfig(ImageDetailView owner) {
        return owner.adConfig;
    }

    private void onPrivacyClick(View view) {
        nativeAd.onViewClick(AdClickEvent.PRIVACY, view);
    }

    public static View getRootLayout(ImageDetailView owner) {
        return owner.rootView;
    }

    private void onIntroduceClick(View view) {
        nativeAd.onViewClick(AdClickEvent.INTRODUCE, view);
    }

    private native void OOOooO0(AdImage p0, Bitmap p1);

    public static int getClickCount(ImageDetailView owner) {
        return owner.clickCount;
    }

    public static AdConfig2 readAdConfig(ImageDetailView owner) {
        return owner.adConfig;
    }

    public static AdConfig2 currentAdConfig(ImageDetailView owner) {
        return owner.adConfig;
    }

    private native void Oo0O();

    private native void Oo0o(ViewGroup p0);

    public static void performPermissionClick(ImageDetailView owner, View view) {
        owner.onPermissionClick(view);
    }

    public static NativeAd getNativeAd(ImageDetailView owner) {
        return owner.nativeAd;
    }

    public static View getTouchView(ImageDetailView owner) {
        return owner.touchView;
    }

    public static AdConfig2 adConfigOf(ImageDetailView owner) {
        return owner.adConfig;
    }

    public static Bitmap setBitmap(ImageDetailView owner, Bitmap bitmap) {
        owner.bitmap = bitmap;
        return bitmap;
    }

    public static AdConfig2 configOf(ImageDetailView owner) {
        return owner.adConfig;
    }

    public static void performIntroduceClick(ImageDetailView owner, View view) {
        owner.onIntroduceClick(view);
    }

    private native void o0ooOOO();

    private native void oO0o0();

    public static AdConfig2 peekAdConfig(ImageDetailView owner) {
        return owner.adConfig;
    }

    private native void oOOO(ViewGroup p0);

    // Returns the count before incrementing.
    public static int incrementClickCount(ImageDetailView owner) {
        return owner.clickCount++;
    }

    private native void oOo0oo(AdImage p0);

    public static void performPrivacyClick(ImageDetailView owner, View view) {
        owner.onPrivacyClick(view);
    }

    public static int getColumnIndex(ImageDetailView owner) {
        return owner.columnIndex;
    }

    private native void ooOo(AdImage p0, FrameLayout.LayoutParams p1);

    public static AdConfig2 accessAdConfig(ImageDetailView owner) {
        return owner.adConfig;
    }

    private void onPermissionClick(View view) {
        nativeAd.onViewClick(AdClickEvent.PERMISSION, view);
    }

    private native void oooo0O();

    private native void ooooo0o();

    @Override
    public native void O0O0Ooo();

    public native List<View> O0oo0O0();

    @Override
    public native String OOO0();

    public native View OOOOOOOO();

    @Override
    public native void OOOOo0OO(Bitmap p0);

    @Override
    public native void OOo0O0oo(int p0);

    @Override
    public native void OOoO();

    @Override
    public native void OOoOo(AdHost p0, String p1);

    public native AdImage OOooOOoo();

    public native AdLayoutBuilder o0o0OOOO();

    @Override
    public native boolean oOoO0();

    @Override
    public native void onClick();

    public native void oo0oO(ItemIndexResolver p0);

    public native TextView oo0oOO();

    @Override
    public native void ooOOo0oo(View p0);
}
