package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import res.BaseWidget;
import res.LayoutRes;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.util.wnVv;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ads.view.NativeAd;
import com.app.sdk.ad.view.AdContainer;
import com.app.sdk.ad.view.CloseListener;
import com.BELBEREN.YLGnmHueTNQH.ads.AdManager;
import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;

import java.util.List;

public class BannerItemView extends FrameLayout implements AdContainer {
    private static final String TAG = null;
    private int remainingSeconds;
    private BannerItemView parentView;
    private Context context;
    private List<AdConfig2> itemDataList;
    private NativeAd firstAd;
    private int firstDelay;
    private int secondDelay;
    private NativeAd secondAd;
    private ImageDetailView firstDetail;
    private ImageDetailView secondDetail;
    private View rootView;

    private LinearLayout contentLayout;
    private LinearLayout footerLayout;
    private ImageView closeButton;

    static {
        wnVv.classes2Init0(538);
    }

    public BannerItemView(@NonNull Context context, String tag) {
        super(context);
        this.context = context;
        this.itemDataList = AdManager.getInstance().getAdsForPlace(tag);
        this.firstAd = (NativeAd) AdManager.getInstance().createRequestFor(this.itemDataList.get(0));
        this.firstDelay = this.itemDataList.get(0).getDelay();
        this.secondDelay = this.itemDataList.get(1).getDelay();
        this.secondAd = (NativeAd) AdManager.getInstance().createRequestFor(this.itemDataList.get(1));
        this.firstAd.getADParam().putParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 13),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
        this.secondAd.getADParam().putParam(StringDecoder2.decodeAndDecrypt(new byte[]{}, 11),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));
        this.firstDetail = new ImageDetailView(context, this.firstAd);
        this.secondDetail = new ImageDetailView(context, this.secondAd);
        this.rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.bannerItem, null);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(BaseWidget.contentLayout);
        this.footerLayout = (LinearLayout) this.rootView.findViewById(BaseWidget.footerLayout);
        this.firstDetail.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},128)));
        this.secondDetail.setBackgroundColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{},81)));
        setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},195)));
        this.closeButton = (ImageView) this.rootView.findViewById(BaseWidget.closeButton);
        this.closeButton.setOnClickListener(new PrimaryClickListener(this));
        this.contentLayout.setOnClickListener(new ContentClickListener(this));
        this.closeButton.setVisibility(INVISIBLE);
        int delay = o0OOooo0(this.itemDataList.get(0));
        if (delay > 0) {
            new Handler().postDelayed(new DelayedTask(this), delay);
        } else {
            ImageView view = this.closeButton;
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    public static ImageDetailView setSecondDetail(BannerItemView owner, ImageDetailView detail) {
        owner.secondDetail = detail;
        return detail;
    }

    public static List getItemDataList(BannerItemView owner) {
        return owner.itemDataList;
    }

    // Returns the value before decrementing.
    public static int decrementRemainingSeconds(BannerItemView owner) {
        return owner.remainingSeconds--;
    }

    public static LinearLayout getContentLayout(BannerItemView owner) {
        return owner.contentLayout;
    }

    public static int getFirstDelay(BannerItemView owner) {
        return owner.firstDelay;
    }

    public static ImageView getCloseButton(BannerItemView owner) {
        return owner.closeButton;
    }

    public static ImageDetailView setFirstDetail(BannerItemView owner, ImageDetailView detail) {
        owner.firstDetail = detail;
        return detail;
    }

    public static ImageDetailView getSecondDetail(BannerItemView owner) {
        return owner.secondDetail;
    }

    public static ImageDetailView getFirstDetail(BannerItemView owner) {
        return owner.firstDetail;
    }

    private native void OooooO0();

    public static int getRemainingSeconds(BannerItemView owner) {
        return owner.remainingSeconds;
    }

    public static int getSecondDelay(BannerItemView owner) {
        return owner.secondDelay;
    }

    @Override
    public native void O0O0Ooo();

    public native boolean O0ooo0OO(String p0, String p1);

    @Override
    public native void OooooOO(CloseListener p0);

    public native int o0OOooo0(AdConfig2 p0);

    @Override
    public native void onClick();

    @Override
    public native void ooO0O0OO(AdHost p0);

    public native boolean oooOO(String p0);
}
