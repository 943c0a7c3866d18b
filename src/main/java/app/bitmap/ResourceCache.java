package app.bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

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
        byte[] data = null;
        InputStream in = null;
        try {
            in = new FileInputStream(key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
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
