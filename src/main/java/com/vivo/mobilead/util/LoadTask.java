/*
 * Runnable that makes sure a URL's content is in the chosen file cache, fetching it over HTTP only
 * on a miss, then gives the callback the local path or null. Any target other than 2 or 3 uses the
 * primary cache for the lookup and the save, and pathOf picks the matching path.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.unified.base.callback.LoadCallback;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into one of the file caches (1 primary, 2 secondary, 3 tertiary) unless it is
 * there already, then tells the callback where the file is.
 */
public class LoadTask implements Runnable {
    private final String url;
    private final int target;
    private final LoadCallback callback;

    public LoadTask(String url, int target, LoadCallback callback) {
        this.url = url;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        FileCache cache = FileCache.getInstance();
        boolean cached = target == 2 ? cache.hasSecondary(url) : target == 3 ? cache.hasTertiary(url) : cache.hasPrimary(url);
        if (!cached) {
            cached = download(cache);
        }
        if (callback != null) {
            // The callback runs on whatever thread ran this task; a null path means neither the
            // cache nor the download produced the file.
            callback.onLoaded(url, cached ? pathOf(cache) : null);
        }
    }

    private String pathOf(FileCache cache) {
        Context context = AdManager.getInstance().getContext();
        // Without an app context the secondary and tertiary paths can't be built, so these targets
        // fall back to getCachedFile, as the primary one does.
        if (target == 2 && context != null) {
            return cache.getSecondaryPath(context, url);
        } else if (target == 3 && context != null) {
            return cache.getMediaPath(context, url);
        }
        File file = cache.getCachedFile(url);
        return file != null ? file.getAbsolutePath() : null;
    }

    private boolean download(FileCache cache) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status but 200 counts as a failed download, and nothing is saved.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            if (target == 2) {
                return cache.saveToSecondaryCache(url, in);
            } else if (target == 3) {
                return cache.saveToTertiaryCache(url, in);
            }
            return cache.saveToPrimaryCache(url, in);
        } catch (Exception e) {
            LogUtil.e("LoadTask", String.valueOf(e));
            return false;
        } finally {
            // The stream and the connection are released on every path, including the early return
            // and exceptions.
            IoUtil.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
