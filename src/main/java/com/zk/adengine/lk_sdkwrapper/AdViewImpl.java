package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The AdView of createAdAsync: its scene is built in a later turn of the main looper, so that the
 * view can be returned at once.
 */
public class AdViewImpl extends AdView {

    public AdViewImpl(Activity activity, Context context, int adType, String basePath,
                      HashMap<ZkViewSDK.KEY, Object> attrs, int serviceId, Map extra, ZkViewSDK.ActionCallBack callback) {
        super(activity, context, adType, basePath, attrs, serviceId, extra, callback);
    }

    @Override
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdViewImpl.super.load();
            }
        });
    }
}
