package app.bitmap;

import java.io.File;
import java.util.HashMap;

import app.util.FileCache;

/**
 * Keeps the raw bytes of image files in memory, so that a bitmap dropped from the request table
 * can be decoded again without reading the disk.
 */
public class ResourceCache {
    public HashMap<String, byte[]> entries = new HashMap<>();

    // Returns the bytes of the file, reading it on the first call; null when it cannot be read.
    public byte[] resolve(String key) {
        synchronized (this) {
            byte[] data = entries.get(key);
            if (data != null) {
                return data;
            }
        }
        byte[] data = FileCache.readBytes(new File(key));
        if (data != null) {
            synchronized (this) {
                entries.put(key, data);
            }
        }
        return data;
    }

    public synchronized void clear() {
        entries.clear();
    }
}
