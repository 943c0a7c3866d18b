package com.vivo.mobilead.cache4;

import com.vivo.mobilead.diskcache.CacheEntry;

/**
 * Where the entries of a disk cache are recorded.
 */
interface CacheStore {
    CacheEntry findByKey(String key);

    CacheEntry touch(String key, long lastAccess);

    void store(String key, CacheEntry entry);

    void release();
}
