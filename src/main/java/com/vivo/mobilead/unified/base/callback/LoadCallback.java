package com.vivo.mobilead.unified.base.callback;

/**
 * Told when a file-cache load ends: the cached file's path, or null when the load failed.
 */
public interface LoadCallback {
    void onLoaded(String url, String path);
}
