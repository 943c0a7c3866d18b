/*
 * Locates and creates the app's cache and private directories, and performs small file operations
 * in them: byte and string reads and writes, stream copies, moves and a hash-keyed cache lookup.
 * The directory getters build on one another: getSdkCacheSubdir and getSdkCacheDir sit under
 * getSdkRootDir, which sits under getBaseCacheDir, and most getters create their directory on
 * first use. The Context comes from the AppContextHolder singleton unless one is passed in. Most
 * operations report failure through a false or null return; writeBytes, writeBytesAtomic and
 * writeString throw instead.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import app.crypto.ObfStringTable;
import app.crypto.ObfStrings;
import app.core.AppContextHolder;
import constants.Charsets;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public class FileCache {

    public static final String TAG = ObfStrings.decode(new byte[]{}, 20);

    public static File getBaseCacheDir() {
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        // External cache storage is preferred; getExternalCacheDir returns null when shared
        // storage is unavailable, and in that case the internal cache directory is used.
        File cache = appContextHolder.getContext().getApplicationContext().getExternalCacheDir();
        File interCache = appContextHolder.getContext().getApplicationContext().getCacheDir();
        return cache == null ? interCache : cache;
    }

    public static File getSdkRootDir() {
        File sdkRoot = new File(getBaseCacheDir(), ObfStrings.decode(new byte[]{}, 121));
        // The directory is created on first use so callers can write into it directly; an existing
        // directory is left as it is.
        if (!sdkRoot.exists()) {
            sdkRoot.mkdirs();
        }
        return sdkRoot;
    }

    public static File getSdkCacheSubdir() {
        File cacheDir = new File(getSdkRootDir(), ObfStringTable.decode(new byte[]{}, 94));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getPrivateSubdir() {
        // This directory sits under getPrivateDir rather than under the cache tree used by the
        // other SDK getters.
        File saveDir = new File(getPrivateDir(), ObfStrings.decode(new byte[]{}, 122));
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        return saveDir;
    }

    public static File getSdkCacheDir() {
        File rootDir = getSdkRootDir();
        if (rootDir == null) {
            return null;
        }
        File cacheDir = new File(rootDir, ObfStrings.decode(new byte[]{}, 200));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getFileInDataDir(String fileName) {
        // The name is appended as a raw path, so a fileName containing separators resolves to
        // nested paths under the private directory; no directory is created here.
        return new File(getPrivateDir().getAbsolutePath() + File.separator + fileName);
    }

    public static File getTempCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(),
                ObfStringTable.decode(new byte[]{}, 130));
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    public static File getTempDir() {
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        File cache = new File(appContextHolder.getContext().getCacheDir(),
                ObfStringTable.decode(new byte[]{}, 40));
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    public static File getInternalCacheDir() {
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        // Unlike most of the other getters, this one does not create the directory.
        return new File(appContextHolder.getContext().getCacheDir(), ObfStrings.decode(new byte[]{}, 228));
    }

    public static File getPrivateDir() {
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not exist.
        return appContextHolder.getContext().getDir(ObfStrings.decode(new byte[]{}, 1), 0);
    }

    public static File getAppCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(),
                ObfStringTable.decode(new byte[]{}, 83));
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    public static File touchCachedFile(String cacheFileName) {
        try {
            File cacheDir = FileCache.getSdkCacheDir();
            File cachedFile = null;
            // An empty name or a missing cache directory returns null without touching anything.
            if (!TextUtils.isEmpty(cacheFileName) && cacheDir != null && cacheDir.exists()) {
                cachedFile = new File(cacheDir, cacheFileName);
                if (cachedFile.exists()) {
                    // Refreshes the modification time only when the file exists; a file that does
                    // not exist is still returned as a File object.
                    cachedFile.setLastModified(System.currentTimeMillis());
                }
            }
            return cachedFile;
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable(TAG,
                    ObfStrings.decode(new byte[]{}, 48), e);
            return null;
        }
    }

    public static File getMarkerFile(String fileName) {
        return new File(getFileInDataDir(fileName).getAbsolutePath()
                + File.separator + ObfStringTable.decode(new byte[]{}, 179));
    }

    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        boolean copied = false;
        FileOutputStream fos = null;
        byte[] buf = new byte[16384];
        int read;
        try {
            File parent = file.getParentFile();
            // A missing parent is created first; if it cannot be created, nothing is written and
            // false is returned.
            if (parent == null || parent.exists() || parent.mkdirs()) {
                fos = new FileOutputStream(file);
                // read returns -1 at end of stream, and copied becomes true only after the whole
                // stream has been written.
                while ((read = inputStream.read(buf)) > 0) {
                    fos.write(buf, 0, read);
                }
                copied = true;
            }
        } catch (Throwable t) {
            GDTLogger.d(String.format(ObfStrings.decode(new byte[]{}, 141), file.getAbsolutePath()));
        } finally {
            // The input stream is closed here even though the caller opened it, so callers must
            // not reuse it; a copy that fails partway can leave a partial target file.
            closeQuietly(inputStream);
            closeQuietly(fos);
        }
        return copied;
    }

    public static boolean moveFile(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        // When renaming fails, for example across file systems, the fallback copies the bytes and
        // leaves the source in place, returning whether the copy finished.
        if (!source.renameTo(target)) {
            try {
                return copyStreamToFile(new FileInputStream(source), target);
            } catch (FileNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    public static void closeQuietly(InputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception ignored) {
        }
    }

    public static void closeQuietly(OutputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception ignored) {
        }
    }

    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The array is sized from available() and filled by a single read call, so the result
            // holds what those two calls report.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void writeBytes(File file, byte[] content) throws Exception {
        // Null or empty content returns without creating or truncating the file.
        if (file == null || content == null || content.length == 0) {
            return;
        }
        BufferedOutputStream writer = null;
        try {
            writer = new BufferedOutputStream(new FileOutputStream(file));
            writer.write(content);
            writer.flush();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    public static boolean writeBytesQuietly(File file, byte[] content) {
        if (file == null || content == null) {
            return false;
        }
        FileOutputStream fos;
        try {
            // FileOutputStream truncates an existing file; unlike writeBytes, empty content still
            // produces an empty file here.
            fos = new FileOutputStream(file);
            fos.write(content);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static String readFileAsString(File file) {
        byte[] data = readBytes(file);
        // A null from readBytes, for a missing file or a read error, passes through as null.
        return data != null ? new String(data, Charsets.UTF_8) : null;
    }

    public static void writeString(File file, String value) throws Exception {
        // Null or empty strings are skipped silently, so this method cannot be used to clear a
        // file.
        if (file == null || TextUtils.isEmpty(value)) {
            return;
        }
        writeBytesAtomic(file, value.getBytes(Charsets.UTF_8));
    }

    public static void writeBytesAtomic(File file, byte[] content) throws Exception {
        if (file == null || content == null || content.length == 0) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // A new file is written in place; only an existing file goes through the temporary
        // sibling.
        if (!file.exists()) {
            writeBytes(file, content);
            return;
        }
        // Existing files are replaced by writing a temporary sibling and renaming it
        File temp = new File(parent, "" + file.getName() + ObfStrings.decode(new byte[]{}, 116)
                + Thread.currentThread().getName() + ObfStringTable.decode(new byte[]{}, 209)
                + System.nanoTime());
        // The temporary name combines the target name, the current thread name and
        // System.nanoTime, so concurrent writers on one target use different temporaries; the
        // rename then puts the complete content in place of the old file.
        writeBytes(temp, content);
        temp.renameTo(file);
    }

    public static boolean writeStringQuietly(File file, String value) {
        if (file == null || TextUtils.isEmpty(value)) {
            return false;
        }
        return writeBytesQuietly(file, value.getBytes(Charsets.UTF_8));
    }

    /**
     * hash and hashName both delegate to the same digest, so hash(x) equals hashName(x).
     */
    public static String hash(String value) {
        return DigestUtils.hashHex(value);
    }

    public static String hashName(String value) {
        return DigestUtils.hashHex(value);
    }

    public static boolean isValidZip(File file) {
        try {
            // Opening the archive reads its central directory; any failure, including a null file,
            // counts as not a valid zip.
            new ZipFile(file).close();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static File getCachedFileIfValid(String url) {
        try {
            File cacheDir = getSdkCacheSubdir();
            String hashed = hash(url);
            // A null url hashes to null, which fails this check and gives a miss.
            if (!TextUtils.isEmpty(hashed)) {
                // A cache entry is a pair: a content file named by the URL hash and a marker named
                // by the hash plus a fixed suffix, and it counts as valid only when both exist.
                File marker = new File(cacheDir,
                        "" + hashed + ObfStringTable.decode(new byte[]{}, 134));
                File file = new File(cacheDir, hashed);
                if (marker.exists()) {
                    if (file.exists()) {
                        // On a hit, the timestamps of both the content file and the marker are
                        // refreshed.
                        file.setLastModified(System.currentTimeMillis());
                        marker.setLastModified(System.currentTimeMillis());
                        LogUtil.logInfo(TAG, ObfStrings.decode(new byte[]{}, 163),
                                file.getName());
                        return file;
                    } else {
                        // A marker without its content file is removed, so the next lookup misses
                        // without reaching this branch again.
                        marker.delete();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable(TAG, ObfStringTable.decode(new byte[]{}, 38), e);
        }
        return null;
    }
}
