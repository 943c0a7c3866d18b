/*
 * Describes one cached item by key, length, etag and last-access time; of these, only lastAccess
 * can change after construction.
 */
package com.vivo.mobilead.diskcache;

import app.crypto.StringDecoder;

public class CacheEntry {
    public final String key;
    public final long length;
    public final String etag;
    public long lastAccess;

    /**
     * The three-argument form sets lastAccess to 0.
     */
    public CacheEntry(String key, long length, String etag) {
        this(key, length, etag, 0L);
    }

    public CacheEntry(String key, long length, String etag, long lastAccess) {
        this.key = key;
        this.length = length;
        this.etag = etag;
        this.lastAccess = lastAccess;
    }

    @Override
    public String toString() {
        // Joins decoded labels with all four field values into one line.
        return StringDecoder.decode(new byte[]{}, 132)
                + key
                + "'"
                + StringDecoder.decode(new byte[]{}, 102)
                + length
                + StringDecoder.decode(new byte[]{}, 3)
                + etag
                + "'"
                + StringDecoder.decode(new byte[]{}, 193)
                + lastAccess
                + "'}";
    }
}
