/*
 * Keeps one process-wide disk cache store behind a singleton and passes lookups, writes, removals
 * and clearing on to it. init builds the store once through createCache, which takes its directory
 * from getCacheDirectory; that directory is external or internal depending on storage permission
 * and a settings flag. Until init has run, the static store is null, so the instance methods do
 * nothing and return null or an empty string instead of failing. getCache also returns null while
 * the initialized flag is unset.
 */
package com.vivo.mobilead.cache3;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.diskcache.CacheCallback;
import com.vivo.mobilead.diskcache.CacheEntry;
import com.vivo.mobilead.diskcache.CacheStore;
import com.vivo.mobilead.util.AppSettings;

import java.io.File;

/**
 * 缓存管理类
 */
public class CacheManager {
    /**
     * This flag is set before createCache runs, so a later init call never builds the store again,
     * even if the first build threw.
     */
    private static boolean initialized = false;
    private static CacheStore cache;

    public static CacheManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static CacheStore getCache() {
        if (!initialized) {
            return null;
        }
        return cache;
    }

    public void remove(String key) {
        if (cache == null || TextUtils.isEmpty(key)) {
            return;
        }
        cache.remove(key);
    }

    /**
     * synchronized makes the check-and-set atomic across threads, so concurrent callers cannot
     * create two stores.
     */
    public synchronized void init(Context context, int maxSize, int diskCacheCount) {
        if (!initialized) {
            initialized = true;
            context.getApplicationContext();
            cache = createCache(context, maxSize, diskCacheCount);
        }
    }

    public CacheEntry getEntry(String key) {
        // The static field is read once into a local, so the null check and the call use the same
        // reference.
        CacheStore store = cache;
        if (store != null) {
            return store.getEntry(key);
        }
        return null;
    }

    public void clear() {
        CacheStore store = cache;
        if (store != null) {
            store.clear();
        }
    }

    private static CacheStore createCache(Context context, int maxSize, int diskCacheCount) {
        CacheStore.DiskCacheBuilder diskCacheBuilder = new CacheStore.DiskCacheBuilder(context).setCacheDirectory(getCacheDirectory(context));
        // Only positive limits are applied; a zero or negative maxSize or diskCacheCount leaves
        // that limit unset on the builder.
        if (maxSize > 0) {
            diskCacheBuilder.setMaxSize(maxSize);
        }
        if (diskCacheCount > 0) {
            diskCacheBuilder.setMaxCount((long) diskCacheCount);
        }
        return diskCacheBuilder.build();
    }

    public void put(String key, CacheCallback callback) {
        CacheStore store = cache;
        // A null callback is dropped silently, and the key is not checked here, unlike in remove.
        if (store != null && callback != null) {
            store.put(key, callback);
        }
    }

    /**
     * @param key 缓存的key
     * @return 缓存未初始化时返回空字符串
     */
    public String getValue(String key) {
        // On a null store this returns the empty string, so callers cannot tell "not initialized"
        // apart from an empty stored value.
        CacheStore store = cache;
        if (store != null) {
            return store.getValue(key, true);
        }
        return "";
    }

    private static File getCacheDirectory(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below Android M, permissions are granted at install time and count as held; from M on,
        // both runtime permissions must be granted.
        boolean hasPermission =
                sdkInt < Build.VERSION_CODES.M
                        || (context.checkSelfPermission(
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 251))
                        == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(
                        StringDecoder.decode(new byte[]{}, 122))
                        == PackageManager.PERMISSION_GRANTED);
        // On Android R and later, only all-files access from isExternalStorageManager counts, and
        // the runtime permission result is ignored.
        boolean hasPermission2 = sdkInt >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager() : hasPermission;
        boolean available;
        if (hasPermission2 && AppSettings.getInstance().isExternalCacheEnabled()) {
            available = true;
        } else {
            available = false;
        }
        File cacheDirectory;
        try {
            // getExternalCacheDir returns null when external storage is unavailable; the File
            // constructor then resolves the child name alone, as a relative path.
            if (available) {
                cacheDirectory = new File(context.getExternalCacheDir(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 23));
            } else {
                cacheDirectory = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, 54));
            }
        } catch (Exception exception) {
            cacheDirectory = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, 251));
        }
        return cacheDirectory;
    }

    /**
     * The instance is created when this holder class is first initialized, and the JVM makes that
     * initialization thread-safe.
     */
    public static class SingletonHolder {
        private static final CacheManager INSTANCE = new CacheManager();

        public static CacheManager getInstance() {
            return INSTANCE;
        }
    }
}
