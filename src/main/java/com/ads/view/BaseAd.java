/*
 * Holds the data of one ad: text, images, bitmaps, a media view, extra info, and the listeners for
 * registration, icon loading, clicks, video and downloads. The fields are protected so subclasses
 * such as NativeAd can fill them. Every public accessor and action is native, so reads and writes
 * go through native code rather than Java bodies. The config passed to the two-argument
 * constructor is kept in mADParam.
 */
package com.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.wnVv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseAd {

    static {
        wnVv.classes2Init0(516);
    }

    /**
     * The no-argument constructor leaves mADParam null.
     */
    public BaseAd() {

    }

    /**
     * The context argument is not stored; only the config is kept.
     */
    public BaseAd(Context context, AdConfig2 param) {
        this.mADParam = param;
    }

    protected AdConfig2 mADParam;

    public static final String Ad_Render_Type_Video = null;//视频
    public static final String Ad_Render_Type_SignleImg = null;//单张图
    public static final String Ad_Render_Type_GroupImgs = null;//图集
    public static final String Ad_Render_Type_Model = null;//模板

    protected String mTitle;


    //描述
    protected String mDesc;
    protected String renderType;
    protected View mediaView;

    //按钮描述：如 查看更多，下载等
    protected String mButtonText;

    //广告的图标地址url
    protected String mIconUrl;
    protected String mAdSource;
    //小logo
    protected Bitmap mLogoBitmap;
    protected Bitmap bigBitmap;

    //广告来源
    protected String mAdFrom;

    /**
     * The two register fields match the two registration shapes: by container ViewGroup and by
     * AdLayoutInfo.
     */
    protected AdRegister mRegisterListener;
    protected LayoutAdRegister mRegisterViewListener;

    protected IconLoadListener mIconLoadSuccessListener;

    protected ViewClickListener mRegisterViewClickListener;

    /**
     * A raw HashMap, so keys and values are untyped Object and readers must cast.
     */
    protected HashMap extInfo;

    protected Object data;

    protected String mPackageName;
    protected String mAdDomain;
    /**
     * Starts as an empty list rather than null, so code reading mImageList directly does not need
     * a null check unless the field is reassigned.
     */
    protected List<String> mImageList = new ArrayList<>();
    protected String adName;
    protected String adVersion;
    protected String adCompany;
    protected String mAdWarning;

    protected VideoAdListener mMediaListener;

    //下载监听
    protected DownloadListener2 mDownloadListener;


    public native String getAdName();

    public native void setAdName(String adName);

    public native String getAdVersion();

    public native void setAdVersion(String adVersion);

    public native String getAdCompany();

    public native void setAdCompany(String adCompany);


    public native String getAdDomain();

    public native void setAdDomain(String adDomain);

    public native String getAdWarning();

    public native void setAdWarning(String warning);

    public native AdConfig2 getADParam();


    /**
     * Overloads are chosen by static type at compile time; a literal null first argument with
     * FrameLayout.LayoutParams is ambiguous between the ViewGroup and AdLayoutInfo forms.
     */
    public native void registerView(ViewGroup container, List<View> clickableViewList, ViewGroup.LayoutParams params);

    public native void registerView(ViewGroup container, List<View> clickableViewList, FrameLayout.LayoutParams params);

    public native void registerView(AdLayoutInfo adLayoutInfo, List<View> clickableViewList, FrameLayout.LayoutParams params);

    public native void onViewClick(AdClickEvent clickEvent, View view);

    public native String getTitle();

    public native void setDownloadListener(DownloadListener2 downloadListener);

    public native String getAdFrom();

    public native void setAdFrom(String from);

    public native String getButtonText();

    public native String getAdSource();

    public native void setAdSource(String adSource);

    public native void setBigBitmap(Bitmap bitmap);

    public native Bitmap getBigBitmap();

    public native String getDesc();


    public native String getIconUrl();

    public native Bitmap getAdLogo();

    public native View getMediaView();

    public native void setIconLoadSuccessListener(IconLoadListener iconLoadSuccessListener);

    public native String getRenderType();

    public native List<String> getImageList();

    public native void setMediaListener(VideoAdListener mediaListener);

    public native void destory();


}
