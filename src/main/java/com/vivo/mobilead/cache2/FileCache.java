/*
 * A singleton that keeps downloaded content on the device, keyed by a hex digest of each URL. init
 * must run first: it opens three DiskLruCache stores under the app cache directory (20 MB, 10 MB
 * and 10 MB) and sets up one more directory whose files are tracked by an in-memory LruCache of
 * key to absolute path, holding at most 50 entries. Content goes in through writeStream, into a
 * chosen DiskLruCache, or through saveStream, which unpacks a stream into the tracked directory.
 * Lookups rebuild the same key and use contains, snapshots or the path map. Most methods catch
 * failures, log them and return null, an empty string, false, 1 or -1 instead of throwing.
 */
package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.IoUtil;
import com.vivo.mobilead.util.LoadTask;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class FileCache {
    /**
     * Log tag used by every log call in this class; getTag exposes it to other classes.
     */
    private final static String TAG = StringDecoder.decode(new byte[]{}, 33);
    /**
     * Primary store, opened by init; it backs hasPrimary, the bitmap readers, readBytes and the
     * size queries. It stays null if init was not called or opening failed, and most readers check
     * for that and return a default.
     */
    private DiskLruCache diskCacheMain;
    /**
     * Secondary store; stays null if init was not called or opening it failed, in which case
     * hasSecondary and saveToSecondaryCache return false.
     */
    private DiskLruCache diskCacheSecond;
    /**
     * Tertiary store; like the other two, it stays null until init opens it.
     */
    private DiskLruCache diskCacheThird;
    /**
     * Directory that saveStream unpacks into and getCachedPath falls back to. It is set only when
     * createCache runs with type 4.
     */
    private File cacheDir;

    /**
     * Maps key to absolute file path for cacheDir. LruCache counts each entry as 1 by default, so
     * the 50 given as maxSize means 50 paths. An evicted entry also deletes its file.
     */
    private LruCache<String, String> pathCache;

    /**
     * Private so that SingletonHolder holds the only instance.
     */
    private FileCache() {

    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Each createCache call catches its own failures, so if one store cannot be opened the others
     * still are. Calling init again reopens the stores and replaces pathCache.
     */
    public void init(Context context) {
        createCache(1, context, StringDecoder2.decode(new byte[]{}, 237), 1, 1, 20 * 1024 * 1024);//20M
        createCache(2, context, StringDecoder.decode(new byte[]{}, 147), 1, 1, 10 * 1024 * 1024);//10M
        createCache(3, context, StringDecoder2.decode(new byte[]{}, 35), 1, 1, 10 * 1024 * 1024);//10M
        createCache(4, context, StringDecoder2.decode(new byte[]{}, 116), 1, 1, 50);
    }

    /**
     * The directory path is the app cache directory followed directly by cacheFlag, with no
     * separator added here. mkdir creates only the last path level. Type 4 builds a path map
     * instead of opening a DiskLruCache, and any other type does nothing.
     */
    private void createCache(int cacheType, Context context, String cacheFlag, int appVersion, int valueCount, long maxSize) {
        String diskCachePath = context.getCacheDir().getAbsolutePath() + cacheFlag;
        File diskCacheDir = new File(diskCachePath);
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdir();
        }
        // Checked again because mkdir can fail; in that case the field for this type stays null.
        if (diskCacheDir.exists()) {
            try {
                if (cacheType == 1) {
                    diskCacheMain = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (cacheType == 2) {
                    diskCacheSecond = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (cacheType == 3) {
                    diskCacheThird = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (cacheType == 4) {
                    cacheDir = diskCacheDir;
                    // The int cast turns the 50 passed by init into an entry count.
                    pathCache = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogUtil.log(TAG, key + StringDecoder2.decode(new byte[]{}, 182) + oldValue
                                    + StringDecoder2.decode(new byte[]{}, 171) + newValue);
                            if (evicted) {
                                FileUtils2.deleteAsync(oldValue);
                            }
                        }
                    };
                    //初始化
                    File[] files = diskCacheDir.listFiles();
                    // Seeds the map from files already on disk, in listFiles order. With more than
                    // 50 files, the first ones put are evicted and deleted; for example, 60 files
                    // lose the first 10 listed. If listFiles returns null, the loop throws, the
                    // general catch logs it, and pathCache stays empty but usable.
                    for (File file : files) {
                        pathCache.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 114) + e.getMessage());
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 64) + e.getMessage());
            }
        }
    }

    /**
     * The holder class is initialised on first call, so the instance is created lazily; the JVM's
     * class initialisation makes that creation happen once across threads.
     */
    public static FileCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Asks the primary store for value index 0 of the URL's key. Any exception, including one from
     * a store that init never opened, is logged and gives null.
     */
    public File getCachedFile(String url) {
        try {
            String md5Key = toKey(url);
            return diskCacheMain.getFile(md5Key, 0);
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 124) + e.getMessage());
            return null;
        } finally {
            DiskLruCache.closeQuietly((DiskLruCache.Snapshot) null);
        }
    }

    /**
     * 首次根据url获取文件缓存
     */
    public String getCachedPath(String url) {
        // Checks the in-memory map first, then the directory itself, so a file on disk that the
        // map does not hold is added back to the map. Returns an empty string when neither has it.
        // Nothing is caught here, so init must have run.
        String cachedPath;
        String md5Key = toKey(url);
        cachedPath = pathCache.get(md5Key);
        if (!TextUtils.isEmpty(cachedPath)) {
            return cachedPath;
        } else {
            File file = new File(cacheDir.getAbsolutePath() + File.separator + md5Key);
            if (file.exists()) {
                cachedPath = file.getAbsolutePath();
                pathCache.put(md5Key, cachedPath);
                return cachedPath;
            } else {
                return "";
            }
        }
    }

    /**
     * Writes into the primary store; returns false when that store is not open or the copy fails.
     */
    public boolean saveToPrimaryCache(String url, InputStream inputStream) {
        return writeStream(diskCacheMain, url, inputStream);
    }

    /**
     * Same as saveToPrimaryCache, but writes into the secondary store.
     */
    public boolean saveToSecondaryCache(String url, InputStream inputStream) {
        return writeStream(diskCacheSecond, url, inputStream);
    }

    /**
     * Same as saveToPrimaryCache, but writes into the tertiary store.
     */
    public boolean saveToTertiaryCache(String url, InputStream inputStream) {
        return writeStream(diskCacheThird, url, inputStream);
    }

    /**
     * Returns true without reading the stream when the key is already mapped. The map is updated
     * only when FileUtils2.unzip reports success. Any exception gives false and is not logged.
     * This method does not close the stream.
     */
    public boolean saveStream(String url, InputStream inputStream) {
        try {
            String key = toKey(url);
            String oldPath = pathCache.get(key);
            if (!TextUtils.isEmpty(oldPath)) {
                return true;//已经存在
            }
            String newPath = cacheDir.getAbsolutePath() + File.separator + key;
            boolean ret = FileUtils2.unzip(newPath, inputStream);
            if (ret) {
                pathCache.put(key, newPath);
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Copies the whole stream into value 0 of the key's entry. It returns true only after commit
     * succeeds. If edit gives no editor, nothing is written and the result is false, but the store
     * is still flushed.
     */
    public boolean writeStream(DiskLruCache cache, String url, final InputStream inputStream) {
        if (cache == null) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 209));
            return false;
        }
        String md5Key = toKey(url);
        boolean success = false;
        DiskLruCache.Editor editor = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            editor = cache.edit(md5Key);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                // Reading and writing one byte at a time through 8 KB buffers means each
                // single-byte call is served from memory rather than from the underlying streams.
                final int bufferSize = 1024 * 8;
                bufferedOutputStream = new BufferedOutputStream(outputStream, bufferSize);
                bufferedInputStream = new BufferedInputStream(inputStream, bufferSize);
                int b;
                while ((b = bufferedInputStream.read()) != -1) {
                    bufferedOutputStream.write(b);
                }
                // Pushes buffered bytes into the editor's stream before commit, so the committed
                // entry is complete.
                bufferedOutputStream.flush();
                editor.commit();
                success = true;
            }
            cache.flush();
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 31) + e.getMessage());
            // On an I/O failure the edit is aborted rather than committed, and success stays
            // false.
            try {
                // 尝试撤销
                if (editor != null) {
                    editor.abort();
                }
            } catch (Exception e1) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 75) + e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 122) + e.getMessage());
        } finally {
            try {
                // Closing the buffered wrappers also closes the wrapped streams: the editor's
                // output stream and the caller's inputStream.
                IoUtil.closeQuietly(bufferedOutputStream);
                IoUtil.closeQuietly(bufferedInputStream);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 122) + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Builds the path string only when the tertiary store has an entry for the URL. The string is
     * the cache directory, fixed pieces, the key and a suffix, and it is not checked against a
     * real file. Returns an empty string otherwise.
     */
    public String getMediaPath(Context context, String url) {
        String str = "";
        if (hasTertiary(url)) {
            try {
                str = context.getCacheDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 226)
                        + StringDecoder2.decode(new byte[]{}, 22) + toKey(url)
                        + StringDecoder2.decode(new byte[]{}, 140);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 66) + e.getMessage());
            }
        }
        return str;
    }

    /**
     * Same as getMediaPath, but for the secondary store with its own fixed pieces.
     */
    public String getSecondaryPath(Context context, String url) {
        String str = "";
        if (hasSecondary(url)) {
            try {
                str = context.getCacheDir().getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 39)
                        + StringDecoder2.decode(new byte[]{}, 198) + toKey(url)
                        + StringDecoder.decode(new byte[]{}, 6);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 56) + e.getMessage());
            }
        }
        return str;
    }

    /**
     * Returns {width, height} of the cached image in the primary store, or null for an empty URL,
     * a store that is not open, a missing entry or a failure.
     */
    public int[] getImageSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (diskCacheMain == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 64));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            final String md5Key = toKey(url);
            snapshot = diskCacheMain.get(md5Key);
            if (snapshot == null) {
                return null;
            }
            inputStream = snapshot.getInputStream(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            // If the data cannot be decoded, the framework leaves both at -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 148) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 192) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 177) + e.getMessage());
                }
            }
        }
        return null;
    }

    public boolean hasSecondary(String url) {
        return contains(diskCacheSecond, url);
    }

    public boolean hasPrimary(String url) {
        return contains(diskCacheMain, url);
    }

    public boolean hasTertiary(String url) {
        return contains(diskCacheThird, url);
    }

    /**
     * An entry counts as present when get returns a snapshot. The snapshot is closed in finally,
     * so a check does not keep the entry's streams open. Any exception gives false.
     */
    public boolean contains(DiskLruCache diskCache, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (diskCache == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 226));
            return false;
        }
        DiskLruCache.Snapshot read = null;
        try {
            final String md5Key = toKey(url);
            // toKey returns an empty string only for an empty URL, which was already rejected
            // above, so this guard only matters if toKey changes.
            if (TextUtils.isEmpty(md5Key)) {
                return false;
            }
            read = diskCache.get(md5Key);
            return read != null;
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 223) + e.getMessage());
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 176) + e.getMessage());
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 251) + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new list, in input order, of
     * the URLs missing from the primary store; the list can be empty, and duplicates are kept.
     */
    public ArrayList<String> filterUncached(ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        ArrayList<String> uncacheUrls = new ArrayList<>();
        for (String url : urls) {
            if (!hasPrimary(url)) {
                uncacheUrls.add(url);
            }
        }
        return uncacheUrls;
    }

    /**
     * Hashes the URL's bytes, in the platform default charset, with the MessageDigest algorithm
     * named by the decoded string, and turns the result into hex. If that fails, it falls back to
     * the decimal hashCode, which can carry a minus sign, such as "-1234". An empty URL gives an
     * empty key.
     */
    public String toKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 9));
            digest.update(url.getBytes());
            cacheKey = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(url.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(url.hashCode());
        }
        return cacheKey;
    }

    /**
     * Writes two lowercase hex characters per byte, so n bytes give 2n characters. The mask keeps
     * negative bytes in 0..255: byte -1 becomes 255, then "ff". Byte 10 gives "a", which is padded
     * to "0a".
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        final int bytes_length = bytes.length;
        for (int i = 0; i < bytes_length; ++i) {
            final String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 获取内部url files流
     */
    public byte[] readBytes(String url) {
        // Reads value 0 of the key's entry in the primary store fully into memory. Any failure,
        // such as a missing entry or a store that is not open, is logged and gives null.
        byte[] _Bytes = null;
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            final String md5Key = toKey(url);
            snapshot = diskCacheMain.get(md5Key);
            inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                int length = (int) snapshot.getLength(0);
                // The buffer is sized to the entry's length, with a minimum of 1. A 3000-byte
                // entry uses a 3000-byte buffer. A zero-length entry gets a 1-byte buffer, the
                // first read returns -1, and the result is an empty array.
                byte[] buffer = new byte[Math.max(length, 1)];
                int li;
                inputStream.mark(length);
                while ((li = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, li);
                }
                byteArrayOutputStream.flush();
                _Bytes = byteArrayOutputStream.toByteArray();
                return _Bytes;
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 12) + e.getMessage());
        } finally {
            // The snapshot is closed first, then the output buffer, then the input stream. Each
            // close is guarded, so one failure does not skip the rest.
            DiskLruCache.closeQuietly(snapshot);
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 207) + e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 83) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Decodes the full cached image from the primary store. Returns null for an empty URL, a store
     * that is not open, a missing entry or data that cannot be decoded.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (diskCacheMain == null) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 219));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            final String md5Key = toKey(url);
            snapshot = diskCacheMain.get(md5Key);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 250) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 212) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 9) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * With inSampleSize above 1, the decoder subsamples the image: a value of 4 gives roughly a
     * quarter of the width and height, or about a sixteenth of the pixels. A value of 1 or less
     * decodes at full size.
     */
    public Bitmap getSampledBitmap(String url, int inSampleSize) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (diskCacheMain == null) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 56));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            final String md5Key = toKey(url);
            snapshot = diskCacheMain.get(md5Key);
            if (snapshot != null) {
                if (inSampleSize > 1) {
                    inputStream = snapshot.getInputStream(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = inSampleSize;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } else {
                    inputStream = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 65) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 134) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 105) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * 从手机存储获取压缩比率
     */
    public int getSampleSize(String url, float reqWidth, float reqHeight) {
        if (TextUtils.isEmpty(url)) {
            return 1;
        }
        if (reqWidth == 0 && reqHeight == 0) {
            return 1;
        }
        if (diskCacheMain == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 58));
            return 1;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            final String md5Key = toKey(url);
            snapshot = diskCacheMain.get(md5Key);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                int wSize = (reqWidth == 0 ? 1 : (int) Math.floor(options.outWidth / reqWidth));
                int hSize = (reqHeight == 0 ? 1 : (int) Math.floor(options.outHeight / reqHeight));
                int sampleSize = Math.min(wSize, hSize);
                // Results of 0 or less, from an image smaller than the request or an undecodable
                // one (outWidth -1), are raised to 1. That keeps the value usable for
                // getSampledBitmap.
                return sampleSize > 1 ? sampleSize : 1;
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 239) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 102) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 111) + e.getMessage());
                }
            }
        }
        return 1;
    }

    /**
     * 从手机存储获取大小
     */
    public int getAvailableBytes(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        InputStream inputStream = null;
        DiskLruCache.Snapshot snapshot = null;
        int availablebytes = -1;
        try {
            if (diskCacheMain == null) {
                return availablebytes;
            }
            snapshot = diskCacheMain.get(toKey(url));
            if (snapshot == null) {
                return availablebytes;
            }
            inputStream = snapshot.getInputStream(0);
            if (inputStream == null) {
                return availablebytes;
            }
            availablebytes = inputStream.available();
        } catch (Exception e) {
            LogUtil.e(TAG, StringDecoder.decode(new byte[]{}, 167) + e.getMessage());
        } finally {
            try {
                // Closes both the stream and the snapshot on every path, including the early
                // returns inside try.
                IoUtil.closeQuietly(inputStream, snapshot);
            } catch (Exception e) {
                LogUtil.e(TAG, StringDecoder2.decode(new byte[]{}, 66) + e.getMessage());
            }
        }
        return availablebytes;
    }

    /**
     * 加载
     */
    public void loadAsync(String url, int target, LoadCallback loadCallback) {
        if (TextUtils.isEmpty(url) || diskCacheMain == null) {
            if (loadCallback != null) {
                loadCallback.onLoaded(url, null);
            }
            return;
        }
        TaskExecutor.execute(new LoadTask(url, target, loadCallback));
    }

    /**
     * 加载
     */
    public void loadIfReady(String url, int target, LoadCallback loadCallback) {
        if (TextUtils.isEmpty(url) || diskCacheMain == null) {
            if (loadCallback != null) {
                loadCallback.onLoaded(url, null);
                return;
            }
        }
        TaskExecutor.execute(new LoadTask(url, target, loadCallback));
    }

    /**
     * Holds the single FileCache instance; the JVM creates it when getInstance first touches this
     * class.
     */
    private static class SingletonHolder {
        private static final FileCache instance = new FileCache();

        public static FileCache getInstance() {
            return instance;
        }
    }
}
