package com.vivo.mobilead.cache;

/**
 * One line of the downloaded-file index: the file, its key and size, its state and when it was set.
 */
class CacheEntry {
    String status;
    String fileName;
    String key;
    long size;
    long timestamp;
}
