/*
 * Abstract base for an ad agent. It holds six model-typed fields, named for splash, interstitial,
 * banner, init, reward video and messages. It declares init, load, load-and-show, open, close,
 * check and timeout-clearing calls, plus Activity lifecycle, touch, back-key and Application
 * hooks. Subclasses must supply checkAD and getName; every other method is declared native.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

import app.model.ModelEntry;
import app.model.ModelGroup;
import app.model.ModelItem;
import app.model.ModelNode;
import app.model.ModelRecord;
import app.model.ModelSlot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.wnVv;
import android.view.MotionEvent;

import com.ads.view.NativeAd;

public abstract class BaseAdAgent {

    public ModelGroup baseSplashAgent;
    public ModelItem baseIntersitialAgent;
    public ModelSlot baseBannerAgent;
    public ModelNode baseInitAgent;
    public ModelEntry baseRewardVideoAgent;
    public ModelRecord baseMsgAgent;
    
    /**
     * 日志标签
     */
    public String TAG = getLogTag();

    static {
        wnVv.classes2Init0(240);
    }

    /**
     * 初始化
     * 
     * @param activity
     *            Activity
     */
    public native boolean init(Activity activity);

    /**
     * 加载广告
     * 
     * @param ad
     *            广告参数
     */
    public native void loadAD(AdConfig2 ad);

    /**
     * 加载并展示广告
     *
     * @param ad 广告参数
     */
    public native void loadAndShowAD(AdConfig2 ad);

    /**
     * 检查广告
     * 
     * @param ad
     *            广告参数
     */
    public abstract void checkAD(AdConfig2 ad);

    /**
     * 关闭广告
     * 
     * @param ad
     *            广告参数
     */
    public native void closeAD(AdConfig2 ad);

    /**
     * 打开广告
     * 
     * @param ad
     *            广告参数
     * @param host
     *            广告宿主
     */
    public native void openAD(AdConfig2 ad, AdHost host);

    /**
     * 清除超时广告
     * 
     * @param ad
     *            广告参数
     */
    public native void clearTimeOutAd(AdConfig2 ad);

    /**
     * 获取广告名称
     */
    public abstract String getName();

    public native NativeAd getNativeAd(AdConfig2 ad);


    /**
     * 点击事件拦截
     * 
     * @param event
     */
    public native void dispatchTouchEvent(MotionEvent event);

    /**
     * Activity的生命周期onPause
     */
    public native void onPause();

    /**
     * Activity的生命周期onResume
     */
    public native void onResume();

    /**
     * Activity的生命周期onDestroy
     */
    public native void onDestroy();

    /**
     * 返回按键拦截
     */
    public native boolean onBackPressed();

    /**
     * 获取日志标签
     *
     * @return 日志标签
     */
    public native String getLogTag();

    /**
     * Paired with getDelayLoadAdTime below, which reads back the delay this sets.
     */
    public native void setDelayLoadAdTime(int run);

    public native int getDelayLoadAdTime();

    /**
     * 加载广告源
     *
     * @param adSource 广告源参数
     */
    public native void loadAdSource(AdParams2 adSource);

    public native void openSplash(String adUnit, String channel, String group, String location);

    /**
     * 应用级初始化钩子：在 Application#attachBaseContext 阶段调用
     */
    public native void applicationAttachBaseContext(Application application, Context base);

    /**
     * 应用级初始化钩子：在 Application#onCreate 阶段调用
     */
    public native void applicationOnCreate(Application application);

    private native void handleAdError(String action, AdConfig2 item);

    /**
     * Private per-agent counter starting at zero, reachable only from this class's own methods.
     */
    private int loadRetryCount = 0;
}
