package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.download.DownloadUtils;

/**
 * Holds the ad SDK's application context and media ids once the SDK is set up, and starts the
 * file cache and the downloads that the SDK's jobs read.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private volatile Context context;
    private volatile String appId = "";

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId == null ? "" : appId;
        FileCache.getInstance().init(this.context);
        DownloadUtils.init(this.context);
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return context != null;
    }

    public String getAppId() {
        return appId;
    }

    /** The id of the server's SDK configuration in force; none is fetched, so 0. */
    public long getConfigId() {
        return 0L;
    }
}
