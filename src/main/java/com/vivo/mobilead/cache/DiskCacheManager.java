/*
 * Keeps a size- and age-limited disk cache of downloaded ad files, tracked by an append-only text
 * index in the app cache directory. The one shared instance holds an insertion-ordered map from a
 * URL-derived key to a CacheEntry. init replays the index into that map, creates the cache
 * directory and trims, so it must run before cacheFile or hasValidCache can see earlier records.
 * cacheFile records a finished download by moving it from the download path to the backup path and
 * appending a status line. trimCache drops expired entries, then evicts entries in map order while
 * the summed size exceeds maxSize.
 */
package com.vivo.mobilead.cache;

import crypto.StringCipher;
import app.crypto.StringDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.CacheKeyHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 磁盘缓存
 */
public class DiskCacheManager {
    /**缓存上限，单位：字节*/
    private long maxSize;
    /**缓存过期时间*/
    private long expireTime;

    /**
     * Sum of the sizes of unexpired entries, computed inside trimCache and set back to 0 when no
     * eviction is needed, so it only has meaning during a trim.
     */
    private long totalSize;
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static DiskCacheManager instance = new DiskCacheManager();
    // keep the file name and timestamp
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    private DiskCacheManager() {
        // Default limit of 3,072,000 bytes, which is 3000 KB.
        maxSize = 3072000L;
        // Three days in milliseconds: 1000*60*60*24 = 86,400,000, times 3L = 259,200,000.
        expireTime = 1000 * 60 * 60 * 24 * 3L;
        Collections.synchronizedMap(entries);
    }

    public static DiskCacheManager getInstance() {
        return instance;
    }

    /**
     * Shared monitor for cacheFile and init, which change the map and append to the index;
     * hasValidCache reads the map without taking it.
     */
    private static final byte[] lock = new byte[0];

    /**
     * 校验文件
     * @param context
     * @param url 文件url
     * @param size 文件大小
     * @return
     */
    public boolean validateFile(Context context, String url, long size) {
        // Only a failed check deletes the file, so the caller can download it again from scratch.
        boolean matched = DownloadUtils.isFileSizeMatch(context, url, size);
        if (!matched) {
            // 文件校验失败需要删除文件
            DownloadUtils.deleteFile(url);
        }
        return matched;
    }

    /**
     * 记录缓存文件
     * @param context
     * @param url
     * @param size
     * return true:成功，false:失败
     */
    public boolean cacheFile(Context context, String url, long size) {
        // Bad input returns false before the map or the disk is touched.
        if (context == null || TextUtils.isEmpty(url) || size <= 0) {
            return false;
        }
        // Key and file name both derive from the url, so the same url always maps to the same
        // record and raw file. The entry is built before the lock, so its timestamp is taken
        // there.
        String fileName = DownloadUtils.encodeFileName(url);
        String key = CacheKeyHelper.generateKey(url);
        CacheEntry entry = createEntry(fileName, key, size);

        // The trim runs first, so expired or over-limit entries are gone before the lookup; the
        // new file's size is not yet counted.
        synchronized (lock) {
            // 检测缓存是否超出最大值，根据缓存的情况来删除特定文件
            trimCache(context);
            CacheEntry originCache = entries.get(key);
            if (originCache != null) {
                // Sizes within 9 bytes count as equal: a stored 1000 matches 1009 but not 1010.
                boolean sizeChanged = !isApproximatelyEqual(originCache.size, size);
                if (sizeChanged) {
                    // 相同资源的文件大小不一致,更新原来的记录
                    originCache.status = StringDecoder.decode(new byte[]{}, 70);
                    originCache.timestamp = System.currentTimeMillis();
                    // The file name matches the old record's, since both come from the same url.
                    deleteFile(context, fileName);
                    writeEntry(context, originCache);
                    // If the move fails, the method returns false; the map keeps the old record
                    // with its changed status, and the new entry is not stored.
                    if (!moveToBackup(context, url)) {
                        return false;
                    }
                    storeEntry(entry, StringCipher.decode(new byte[]{}, 212), key, context);
                } else {
                    // Same size: no file is moved; the new entry replaces the record with a fresh
                    // timestamp.
                    storeEntry(entry, StringCipher.decode(new byte[]{}, 248), key, context);
                }
            } else {
                if (!moveToBackup(context, url)) {
                    return false;
                }
                storeEntry(entry, StringDecoder.decode(new byte[]{}, 67), key, context);
            }
            // 记录文件缓存文件
            return true;
        }
    }

    /**
     * 将文件从下载路径移动到备份路径
     * @param context
     * @param url
     * @return
     */
    private boolean moveToBackup(Context context, String url) {
        // Gives false when the source file is missing, the rename fails or an exception is thrown;
        // nothing is copied instead.
        boolean ret = false;
        try {
            File fromFile = new File(getDownloadPath(context, url));
            File toFile = new File(getCacheFilePath(context, url));
            if (fromFile.exists()) {
                ret = fromFile.renameTo(toFile);
            }
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 保存
     * @param entry
     * @param status
     * @param key
     * @param context
     */
    private void storeEntry(CacheEntry entry, String status, String key, Context context) {
        // Each call replaces the map value and appends one more index line; older lines for the
        // key stay in the file until compaction in loadIndex.
        entry.status = status;
        entries.put(key, entry);
        writeEntry(context, entry);
    }

    private boolean isApproximatelyEqual(long size1, long size2) {
        // Both bounds are strict, so the gap must be under 10 bytes either way.
        return size1 > (size2 - 10) && size1 < (size2 + 10);
    }

    public void init(Context context) {
        // Resets the download limit to 10 on each call, replacing any value set earlier through
        // setMaxConcurrentDownloads.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized (lock) {
            // Loading must come before trimming, because trimCache only works on entries already
            // in the map.
            loadIndex(context, entries);
            createCacheDir(context);
            trimCache(context);
        }
    }

    /**
     * 设置缓存过期时间
     * @param minutes 单位：分钟
     */
    public void setExpireMinutes(int minutes) {
        if (minutes <= 0) {
            // Zero or negative minutes becomes one minute; 30 minutes gives 1,800,000 ms.
            expireTime = 60 * 1000;
        } else {
            expireTime = minutes * 60 * 1000L;
        }
    }

    /**
     * 设置缓存文件最大值
     * @param size 单位：KB
     */
    public void setMaxSizeKb(int size) {
        if (size < 0) {
            // Negative sizes become 1024 bytes, but 0 stays 0, so any cached data then leads to
            // eviction down to one entry. 500 KB gives 512,000 bytes.
            maxSize = 1024;
        } else {
            maxSize = size * 1024L;
        }
    }

    /**
     * 设置允许广告同时下载的最大个数
     * @param count
     */
    public void setMaxConcurrentDownloads(int count) {
        int concurrentDownloadsAllowed = count;
        // Clamped to 1..50: 0 becomes 1, 80 becomes 50.
        if (concurrentDownloadsAllowed < 1) {
            concurrentDownloadsAllowed = 1;
        }
        if (concurrentDownloadsAllowed > 50) {
            concurrentDownloadsAllowed = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(concurrentDownloadsAllowed);
    }

    /**
     * 缓存文件有效性检测
     * @param url
     * @return true:缓存有效，false:未缓存或缓存无效
     */
    public boolean hasValidCache(Context context, String url, long size) {
        boolean valid;
        String key = CacheKeyHelper.generateKey(url);
        // A cache hit needs a map record whose size is within the tolerance of the size asked for,
        // and only then is the file on disk checked.
        CacheEntry entry = entries.get(key);
        if (entry == null || !isApproximatelyEqual(entry.size, size)) {
            return false;
        }
        valid = DownloadUtils.isFileDownloaded(context, url, size);
        return valid;
    }

    /**
     * 创建缓存目录
     */
    private boolean createCacheDir(Context context) {
        if (context == null) {
            return false;
        }
        // API 24 and up uses a folder under the internal cache directory; below that, external
        // storage. If that lookup throws, cacheDir stays empty and false is returned.
        String cacheDir = context.getCacheDir() + StringCipher.decode(new byte[]{}, 71);
        if (Build.VERSION.SDK_INT < 24) {
            cacheDir = "";
            try {
                cacheDir = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 208) + StringDecoder.decode(new byte[]{}, 97);
            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(cacheDir)) {
            File file = new File(cacheDir);
            try {
                // mkdirs also returns false when the folder already exists; init ignores the
                // result.
                return file.mkdirs();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取文件下载路径
     * @param context
     * @param url
     * @return
     */
    private String getDownloadPath(Context context, String url) {
        String path = "";
        if (context != null && !TextUtils.isEmpty(url)) {
            // An empty path is returned when context is null or url is empty; it names no existing
            // file, so moveToBackup then returns false.
            path = context.getCacheDir() + StringCipher.decode(new byte[]{}, 253) + DownloadUtils.encodeFileName(url);
        }
        return path;
    }

    /**
     * 获取文件缓存路径（备份路径）
     * @param context
     * @param url
     * @return
     */
    private String getCacheFilePath(Context context, String url) {
        String path = "";
        if (context != null && !TextUtils.isEmpty(url)) {
            // The internal path is built first and kept on API 24 and up; below that it is
            // replaced by an external one, or kept if that lookup throws.
            path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 4) + DownloadUtils.encodeFileName(url);
            if (Build.VERSION.SDK_INT >= 24) {
                return path;
            }
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringCipher.decode(new byte[]{}, 218) + StringCipher.decode(new byte[]{}, 70) + DownloadUtils.encodeFileName(url);
            } catch (Exception e) {

            }
        }
        return path;
    }

    private void trimCache(Context context) {
        // The map is final and never null, so only the empty case returns early here.
        if (entries == null || entries.size() == 0) {
            return;
        }

        totalSize = 0;
        for (Iterator<String> it = entries.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                // Age is measured from the entry's timestamp, which each store or status change
                // resets.
                boolean isInvalid = (System.currentTimeMillis() - entry.timestamp) > expireTime;
                if (isInvalid) {
                    // delete
                    if (deleteFile(context, entry.fileName)) {
                        entry.status = StringDecoder.decode(new byte[]{}, 179);
                        entry.timestamp = System.currentTimeMillis();
                        writeEntry(context, entry);
                        it.remove();
                    }
                } else {
                    totalSize += entry.size;
                }
            }
        }
        int entriesSize = entries.size();
        // Eviction goes in map order and never removes the last entry. Example: limit 3,072,000,
        // entries 2,000,000 then 1,500,000; the total 3,500,000 is over, so the first is deleted,
        // leaving 1,500,000, and the loop returns.
        if (totalSize > maxSize && entriesSize > 1) {
            for (Iterator<Map.Entry<String, CacheEntry>> it = entries
                    .entrySet().iterator(); it.hasNext(); ) {
                CacheEntry entry = it.next().getValue();
                if (entry != null) {
                    // An entry whose file fails to delete is skipped and kept, and its size still
                    // counts.
                    if (deleteFile(context, entry.fileName)) {
                        it.remove();
                        entriesSize--;
                        entry.timestamp = System.currentTimeMillis();
                        entry.status = StringCipher.decode(new byte[]{}, 95);
                        writeEntry(context, entry);
                        totalSize -= entry.size;
                        if (totalSize <= maxSize || entriesSize == 1) {
                            return;
                        }
                    }
                }
            }
        } else {
            totalSize = 0;
        }
    }

    /**
     * 删除文件
     * @param context
     * @param fileName
     * @return
     */
    private boolean deleteFile(Context context, String fileName) {
        // Resolves the name through DownloadUtils.getRawFilePath; a missing file or an exception
        // gives false, so callers keep the record.
        File file = new File(DownloadUtils.getRawFilePath(context, fileName));
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 生成索引文件
     * @param context
     * @return
     */
    private boolean createIndexFile(Context context) {
        if (context == null) {
            return false;
        }
        String filePath = getIndexFilePath(context);
        File file = new File(filePath);
        // An existing index is left as it is, so appends go on growing it.
        if (file.exists()) {
            return true;
        }
        try {
            return file.createNewFile();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * index
     */
    private String getIndexFilePath(@NonNull Context context) {
        return context.getCacheDir() + StringCipher.decode(new byte[]{}, 255) + StringDecoder.decode(new byte[]{}, 247);
    }

    private CacheEntry createEntry(String fileName, String key, long length) {
        // Status is left null here; storeEntry sets it before the entry is saved.
        CacheEntry entry = new CacheEntry();
        entry.fileName = fileName;
        entry.key = key;
        entry.size = length;
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }

    /**
     * 追加记录到索引文件
     * @param context
     * @param entry
     */
    private void writeEntry(Context context, CacheEntry entry) {
        if (context == null || entry == null) {
            return;
        }
        Writer fw = null;
        File file = new File(getIndexFilePath(context));
        if (createIndexFile(context)) {
            try {
                // Five fields in the order status, fileName, key, size, timestamp, which
                // parseEntry reads by position.
                String s = entry.status + StringCipher.decode(new byte[]{}, 93) + entry.fileName + StringCipher.decode(new byte[]{}, 3) + entry.key
                        + StringCipher.decode(new byte[]{}, 215) + entry.size + StringCipher.decode(new byte[]{}, 237) + entry.timestamp;
                // Opened in append mode on each call and closed in finally; write errors are
                // ignored and the method returns normally.
                fw = new FileWriter(file, true);
                fw.write(s + StringCipher.decode(new byte[]{}, 216));
            } catch (Exception e) {

            } finally {
                try {
                    if (fw != null) {
                        fw.close();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 加载index
     * @param context
     * @param entries
     */
    private void loadIndex(Context context,
                           LinkedHashMap<String, CacheEntry> entries) {
        if (context == null || entries == null) {
            return;
        }

        // A missing index is created empty, and nothing is loaded.
        File indexFile = new File(getIndexFilePath(context));
        if (!indexFile.exists()) {
            createIndexFile(context);
            return;
        }

        BufferedReader br = null;
        try {
            FileReader fr = new FileReader(indexFile);
            br = new BufferedReader(fr);
            String line;
            int fileCount = 0;
            while (true) {
                // Reading stops at end of file or the first empty line, and later lines for a key
                // override earlier ones, so the map ends with each key's last record.
                line = br.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                // Counted before validation, so invalid lines also count toward the compaction
                // limit of 500.
                fileCount = fileCount + 1;
                CacheEntry entry = parseEntry(line);
                if (!isValidEntry(entry)) {
                    continue;
                }
                // 按记录状态移除或保留缓存项
                if (StringCipher.decode(new byte[]{}, 190).equals(entry.status) || StringCipher.decode(new byte[]{}, 195).equals(entry.status)) {
                    // Two status values mean a record was removed, so its key is dropped from the
                    // map.
                    entries.remove(entry.key);
                } else {
                    entries.put(entry.key, entry);
                }
            }
            // code to check whether to reset the cache file
            if (fileCount > 500 && entries.size() > 0) {
                // 删除文件,重新创建
                if (indexFile.delete()) {
                    // After more than 500 lines the index is rebuilt with one line per surviving
                    // entry, all with one status; if the delete fails, the old file is kept and
                    // reading ends.
                    if (createIndexFile(context)) {
                        for (Iterator<String> it = entries.keySet().iterator(); it.hasNext(); ) {
                            String key = it.next();
                            CacheEntry mergeEntry = entries.get(key);
                            if (mergeEntry != null) {
                                mergeEntry.status = StringDecoder.decode(new byte[]{}, 156);
                                writeEntry(context, mergeEntry);
                            }
                        }
                    }
                    // Returns right after rebuilding; finally still closes the reader.
                    return;
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {

            }
        }
    }

    private boolean isValidEntry(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        // All five fields must be present and both numbers positive, so a bad number left at 0
        // rejects the line.
        return !TextUtils.isEmpty(entry.status)
                && !TextUtils.isEmpty(entry.fileName)
                && !TextUtils.isEmpty(entry.key)
                && entry.size > 0
                && entry.timestamp > 0;
    }

    private CacheEntry parseEntry(String line) {
        String split = StringCipher.decode(new byte[]{}, 165);
        // String.split treats the separator as a regular expression; extra fields past the fifth
        // are ignored.
        String[] sp = line.split(split);
        CacheEntry entry = null;
        if (sp != null) {
            entry = new CacheEntry();
            for (int i = 0; i < sp.length; i++) {
                String vStr = sp[i];
                if (!TextUtils.isEmpty(vStr)) {
                    switch (i) {
                        case 0:
                            // status
                            entry.status = vStr;
                            break;
                        case 1:
                            // 文件名称
                            entry.fileName = vStr;
                            break;
                        case 2:
                            // key
                            entry.key = vStr;
                            break;
                        case 3:
                            // 文件大小
                            try {
                                // A bad number leaves the field at 0, which isValidEntry then
                                // rejects.
                                entry.size = Long.parseLong(vStr);
                            } catch (Exception e) {

                            }
                            break;
                        case 4:
                            // 时间戳
                            try {
                                entry.timestamp = Long.parseLong(vStr);
                            } catch (Exception e) {
                            }
                            break;
                    }
                }
            }
        }
        return entry;
    }
}
