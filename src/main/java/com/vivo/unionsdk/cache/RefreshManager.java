/*
 * Keeps one shared instance that decides, on each refresh request, whether to notify waiting
 * listeners from stored configuration or to fetch new configuration from the server first. init
 * must run before getConfig or refresh, because it creates the preference store, listener list and
 * main-thread handler those methods use. A successful fetch saves the returned map into the store
 * and records the refresh time, which the next refresh compares against the configured interval.
 */
package com.vivo.unionsdk.cache;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.login.AccountCookieManager;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 刷新管理器
 */
public class RefreshManager {
    private Handler handler;
    private Context context;
    private List<RefreshListener> listeners;
    private boolean loading;
    private PrefsStore prefs;
    /**
     * The default interval is 60 units of one minute each, used when no interval value is stored.
     */
    private static long intervalCount = 60;
    private static long intervalUnitMillis = 60 * 1000;

    private RefreshManager() {
    }

    /** 获取刷新管理器实例
     * @return RefreshManager
     */
    public static RefreshManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        prefs = new PrefsStore(this.context);
        listeners = new Vector<RefreshListener>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取配置的值
     * @param key 主键
     * @param defaultValue 默认值
     * @return String
     */
    public String getConfig(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * 刷新
     * @param method 请求方式
     * @param listener 监听
     */
    public void refresh(String method, RefreshListener listener) {
        LOG.i(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 160) + method);
        if (listener != null) {
            listeners.add(listener);
        }

        String methodList = prefs.getString(StringDecoder.decode(new byte[]{}, 67), "");
        boolean needRefresh = false;
        // contains is a substring test on the stored text, so a method matches if it appears
        // anywhere in it. An empty or null method never matches.
        if (!TextUtils.isEmpty(method) && methodList.contains(method)) {
            needRefresh = true;
            LOG.i(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 88));
        }

        long lastRefreshTime = ChannelPrefs.of(context).getLastRefreshTime();
        try {
            // 刷新间隔
            long maxInterval = Integer.parseInt(prefs.getString(StringDecoder2.decode(new byte[]{}, 18), String.valueOf(intervalCount))) * intervalUnitMillis;

            LOG.i(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 197) + maxInterval);
            LOG.i(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 36) + lastRefreshTime);
            LOG.i(StringDecoder2.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 167) + System.currentTimeMillis());
            // Example: last refresh at 1,000,000 ms, interval 3,600,000 and now 2,000,000 gives
            // 4,600,000 > 2,000,000, so no request is made.
            if (maxInterval + lastRefreshTime > System.currentTimeMillis()) { // 如果在最大间隔内
                needRefresh = true;
            }
        } catch (Exception e) {
            LOG.e(StringDecoder2.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 57) + e);
        }
        if (needRefresh) {
            dispatchListeners();
        } else {
            // If a refresh happened before, listeners get the existing config at once. On the
            // first run they wait for the fetch, and the fetch's own dispatch then finds only
            // listeners added in between.
            if (lastRefreshTime != 0) {
                dispatchListeners();
            }
            fetchRemote(method);
        }
    }

    /**
     * 调度监听器
     */
    private void dispatchListeners() {
        // Runs on the main looper, and the list is cleared after the loop, so each registration is
        // notified once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RefreshListener listener : listeners) {
                    listener.onRefreshed();
                }
                listeners.clear();
            }
        });
    }

    /**
     * 获取远端内容
     * @param method 参数
     */
    private void fetchRemote(String method) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 175));
        params.put(StringDecoder.decode(new byte[]{}, 121), method);
        params.put(StringDecoder2.decode(new byte[]{}, 49), StringDecoder2.decode(new byte[]{}, 205));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String storedValue = new PrefsStore(context).getString(StringDecoder2.decode(new byte[]{}, 57), "");
            params.put(StringDecoder2.decode(new byte[]{}, 213), storedValue);
        }
        String lastAccount = AccountCookieManager.getInstance(context).getLastAccount();
        params.put(StringDecoder2.decode(new byte[]{}, 34), lastAccount);
        DataLoader.load(ResourceLookup.REFRESH_URL, params,
                new DataLoadCallback() {

                    @Override
                    public void onDataLoadFailed(LoadError loadError) {
                        LOG.i(StringDecoder.decode(new byte[]{}, 170),
                                StringDecoder.decode(new byte[]{}, 241) + loadError.toString());
                        // Failure still releases waiting listeners but leaves the refresh time
                        // unchanged, so a later refresh fetches again.
                        dispatchListeners();
                        loading = false;
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onDataLoadSucceeded(LoadedData loadedData) {
                        // The map comes from the MapDataParser passed below. The config is saved
                        // before listeners are notified, so their getConfig calls read the new
                        // values.
                        Map<String, String> map = (Map<String, String>) loadedData.getMap();
                        if (map != null) {
                            prefs.saveConfig(map);
                        }
                        dispatchListeners();
                        ChannelPrefs.of(context).setLastRefreshTime(System.currentTimeMillis());
                        loading = false;
                    }
                }, new MapDataParser(context));
    }

    /**
     * 静态内部类实例持有类
     */
    public static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization creates exactly one instance.
         */
        private static final RefreshManager INSTANCE = new RefreshManager();

        public static RefreshManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 刷新监听
     */
    public interface RefreshListener {
        /**
         * 刷新完成
         */
        void onRefreshed();
    }

}
