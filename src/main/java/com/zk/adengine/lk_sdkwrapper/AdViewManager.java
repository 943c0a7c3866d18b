/*
 * Keeps a registry of ad views, keyed by each view's own key, and forwards calls made with a plain
 * View handle to the matching AdView. setContext must be called first: both create methods return
 * null while the context is null, and destroyAll clears it again, so creation stops until a new
 * context is set. Creating an ad builds it, sets its position, registers it and shows it on
 * request, either at once or in a task posted to the main thread. The per-view methods check that
 * the handle is an AdView, forward one call, and print any Throwable instead of throwing it.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告管理
 * 
 * 
 */
public class AdViewManager {
    /*
     * 已经创建的广告
     */
    public HashMap<String, AdView> adViews = new HashMap<String, AdView>();
    /*
     * 上下文
     */
    public Context context;

    /**
     * Reads the field at call time, so the task posted by createAdAsync sees a context that
     * destroyAll cleared after the task was posted.
     */
    public static Context getContext(AdViewManager manager) {
        return manager.context;
    }

    /**
     * 销毁所有的广告
     */
    public void destroyAll() {
        try {
            if (this.adViews != null) {
                // The map is cleared only after the loop, because removing entries while iterating
                // over values() would fail.
                for (AdView ad : this.adViews.values())
                    ad.destroy();
                this.adViews.clear();
            }
            // With the context cleared, both create methods return null, and a createAdAsync task
            // still pending returns without positioning or registering its ad.
            this.context = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建广告
     * 
     * @param activity
     * @param base_path
     *            广告根路径
     * @param ad_x
     *            广告X坐标
     * @param ad_y
     *            广告Y坐标
     * @param isVisible
     *            是否在创建好后立即显示
     * @param ad_attr
     *            广告属性列表
     * @param listener
     *            广告事件监听
     * @param service_id
     *            渠道编号
     * @param extra
     *            广告额外属性
     * @return 广告视图
     */
    public View createAd(Activity activity, String base_path, int ad_x,
            int ad_y, boolean isVisible, HashMap<ZkViewSDK.KEY, Object> ad_attr,
            ZkViewSDK.ActionCallBack listener, int service_id, Map extra, int ad_type) {
        // Nothing is built without a context, so callers must handle a null handle.
        if (this.context == null)// 上下文为空
            return null;
        AdView ad = new AdView(activity, this.context, ad_type, base_path,
                ad_attr, service_id, extra, listener);
        // Position is applied before the ad is registered or shown.
        ad.initPosition(ad_x, ad_y);
        // A second ad with the same key replaces the earlier entry, and destroyAll then no longer
        // reaches the earlier ad.
        if (this.adViews != null)
            this.adViews.put(ad.getKey(), ad);
        // 是否需要立即显示
        if (isVisible)
            ad.show();
        // The AdView itself is the handle that callers pass back to the other methods.
        return ad;
    }

    public void layoutAd(View ad_view, int orientation) {
        try {
            // instanceof is already false for null, so a null handle or any non-AdView is ignored.
            if (ad_view != null && ad_view instanceof AdView) {
                ((AdView) ad_view).updateOrientation(orientation);
                ((AdView) ad_view).refreshLayout();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建广告
     * 
     * @param activity
     * @param base_path
     *            广告根路径
     * @param ad_x
     *            广告X坐标
     * @param ad_y
     *            广告Y坐标
     * @param isVisible
     *            是否在创建好后立即显示
     * @param ad_attr
     *            广告属性列表
     * @param listener
     *            广告事件监听
     * @param service_id
     *            渠道编号
     * @param extra
     *            广告额外属性
     * @return 广告视图
     */
    public View createAdAsync(Activity activity, final String base_path,
            final int ad_x, final int ad_y, final boolean isVisible,
            HashMap<ZkViewSDK.KEY, Object> ad_attr, ZkViewSDK.ActionCallBack listener,
            int service_id, Map extra, int ad_type) {
        // Same rule as createAd: no context, no ad.
        if (this.context == null)// 上下文为空
            return null;
        // The ad is constructed on the calling thread; only positioning, registration and showing
        // are deferred to the main thread.
        final AdView ad = new AdViewImpl(activity, this.context, ad_type,
                base_path, ad_attr, service_id, extra, listener);
        // handler 初始化：
        Handler handler = new Handler(Looper.getMainLooper());
        // handler 使用:
        handler.post(new Runnable() {
            public void run() {
                try {
                    // The context is checked again when the task runs, because destroyAll may have
                    // cleared it after posting.
                    if (ad == null || AdViewManager.getContext(AdViewManager.this) == null)
                        return;
                    ad.initPosition(ad_x, ad_y);
                    if (AdViewManager.this.adViews != null)
                        AdViewManager.this.adViews.put(ad.getKey(), ad);
                    // 是否需要立即显示
                    if (isVisible)
                        ad.show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The handle is returned before the posted task runs, so for a short time it is neither in
        // adViews nor positioned or shown.
        return ad;
    }

    /**
     * 更新广告显示位置
     * 
     * @param ad_view
     *            广告视图句柄
     * @param ad_x
     *            广告显示X坐标
     * @param ad_y
     *            广告显示Y坐标
     */
    public void setAdPosition(View ad_view, int ad_x, int ad_y) {
        try {
            if (ad_view != null && ad_view instanceof AdView)
                ((AdView) ad_view).updatePosition(ad_x, ad_y);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新广告属性
     * 
     * @param ad_view
     *            广告视图句柄
     * @param ad_attr
     *            广告属性列表
     */
    public void setAdParams(View ad_view, HashMap<ZkViewSDK.KEY, Object> ad_attr) {
        try {
            if (ad_view != null && ad_view instanceof AdView)
                ((AdView) ad_view).updateParams(ad_attr);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置广告可见
     * 
     * @param ad_view
     *            广告视图句柄
     * @param isvisible
     *            是否可见 true：可见 false：不可见
     */
    public void setAdVisible(View ad_view, boolean isvisible) {
        try {
            if (ad_view != null && ad_view instanceof AdView)
                ((AdView) ad_view).setAdVisible(isvisible);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示广告
     * 
     * @param ad_view
     *            广告视图句柄
     */
    public synchronized void showAd(View ad_view) {
        try {
            if (ad_view != null && ad_view instanceof AdView)
                ((AdView) ad_view).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复广告的可用状态
     * 
     * @param ad_view
     *            广告视图句柄
     */
    public synchronized void resumeAd(View ad_view) {
        try {
            if (ad_view != null && ad_view instanceof AdView)
                ((AdView) ad_view).resume();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置上下文
     * 
     * @param context
     */
    public synchronized void setContext(Context context) {
        // The stored context is passed to every AdView constructor and stays set until destroyAll
        // clears it.
        this.context = context;
    }

    /**
     * 删除广告
     * 
     * @param ad_view
     *            广告视图句柄
     */
    public synchronized void removeAd(View ad_view) {
        try {
            if (ad_view != null && ad_view instanceof AdView) {
                ((AdView) ad_view).release();
                // release runs even when the ad is not in the map, for example a createAdAsync
                // handle whose task has not run yet.
                if (this.adViews != null
                        && this.adViews.containsKey(((AdView) ad_view)
                                .getKey()))
                    this.adViews.remove(((AdView) ad_view).getKey());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找广告上的控件,注意控件依然在广告布局上
     * 
     * @param ad_view
     *            广告视图句柄
     * @param name
     *            控件名称
     */
    public View findAdView(View ad_view, String name) {
        try {
            if (ad_view != null && ad_view instanceof AdView)
                return ((AdView) ad_view).findViewByName(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when the handle is not an AdView or the lookup throws.
        return null;
    }
}
