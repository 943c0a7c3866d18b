package com.vivo.mobilead.util;

import com.vivo.mobilead.cache2.FileCache;

import java.util.UUID;

/**
 * Keys for cached files and ids for download sessions.
 */
public final class CacheKeyHelper {

    private CacheKeyHelper() {
    }

    /**
     * The key a cached file of the url is kept under, as the file cache makes it.
     */
    public static String generateKey(String url) {
        return FileCache.getInstance().toKey(url);
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
