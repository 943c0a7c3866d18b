/*
 * A BaseAd subclass whose constructor passes context and config up to BaseAd, which keeps the
 * config in mADParam. Media view, title, description and button text are overridden with native
 * versions. The extra setters and getters for strings, bitmap, image list, listeners and an Object
 * payload are native too.
 */
package com.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.wnVv;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

import java.util.List;

public class NativeAd extends BaseAd {

    static {
        wnVv.classes2Init0(859);
    }

    public NativeAd(Context context, AdConfig2 adParams) {
        super(context, adParams);

    }

    /**
     * Returns an AdConfig2, the same type as BaseAd.getADParam, but through a separate native
     * method.
     */
    public native AdConfig2 O0O0Ooo();

    @Override
    public native View getMediaView();

    //返回标题
    @Override
    public native String getTitle();


    //返回描述
    @Override
    public native String getDesc();

    //返回按钮文字
    @Override
    public native String getButtonText();

    public native void O0ooOOo0(String value);

    public native void OOOOooO(String value);

    // 注册视图监听器
    public native void OOOOo0OO(AdRegister registerListener);

    public native void OOo0O0oo(String value);

    public native void OOoO(String value);

     //设置native mediaView
    public native void O0ooOOOO(View mediaView);

    //视频播放监听
    public native VideoAdListener ooO0O0OO();

    public native void OOO0(Bitmap bitmap);

    public native void ooOOo0oo(LayoutAdRegister registerViewListener);

    public native void oOoO0(String value);

    public native void O0O0O0o0(List<String> imageList);

    public native void OOoOo(Object data);
    public native Object OooooOO();
}
