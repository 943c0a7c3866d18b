package app.cache;

import android.text.TextUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.util.FileCache;

/** Where the SDK caches the file of a URL: the SDK cache directory, under the URL's MD5. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The cache path for the key, or null for an empty key or when storage is unavailable. */
    public String getCachePath(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File dir = FileCache.getSdkCacheDir();
        if (dir == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest))).getPath();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
