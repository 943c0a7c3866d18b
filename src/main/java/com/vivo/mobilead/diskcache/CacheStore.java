/*
 * Stores each key's text in its own file in one directory, named from the hex of the key's UTF-8
 * bytes, and uses the file's modification time as its last-use stamp. put writes to a temporary
 * file that replaces the real one only after the callback finishes, then trims the directory by
 * deleting the oldest files until both the byte limit and the count limit hold. All public methods
 * synchronize on the store, so reads, writes and trims of one instance never overlap.
 */
package com.vivo.mobilead.diskcache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A text cache on disk: one file per key, bounded in total bytes and in number of files; the
 * least recently used files go first.
 */
public class CacheStore {
    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;
    private final long maxSize;
    private final long maxCount;

    private CacheStore(File directory, long maxSize, long maxCount) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        directory.mkdirs();
    }

    public synchronized CacheEntry getEntry(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        // The tag joins the length and the modification time in hex: 300 bytes last modified at
        // 4096 ms gives "12c-1000", so any write or touching read changes it.
        return new CacheEntry(key, file.length(), Long.toHexString(file.length()) + "-"
                + Long.toHexString(file.lastModified()), file.lastModified());
    }

    /**
     * The stored text, or "" when there is none. A read marks the entry as used when touch is set.
     */
    public synchronized String getValue(String key, boolean touch) {
        File file = fileFor(key);
        if (!file.exists()) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read error returns "" just as a missing file does, and the file is then left
            // untouched.
            return "";
        } finally {
            close(in);
        }
        // Touching moves the file to the newest end of trim's age order.
        if (touch) {
            file.setLastModified(System.currentTimeMillis());
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    public synchronized void put(String key, CacheCallback callback) {
        File file = fileFor(key);
        File tmp = new File(directory, file.getName() + TMP_SUFFIX);
        OutputStream out = null;
        boolean written = false;
        try {
            out = new FileOutputStream(tmp);
            callback.write(out);
            written = true;
        } catch (IOException e) {
            written = false;
        } finally {
            close(out);
        }
        if (written) {
            // The old value is removed before the rename, so if renameTo fails the key is left
            // with no file.
            file.delete();
            written = tmp.renameTo(file);
        }
        // A failed callback or rename discards the temp file and skips trimming.
        if (!written) {
            tmp.delete();
            return;
        }
        trim();
    }

    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        long count = files.length;
        // Files are visited oldest first, and the loop stops before the last one, so the newest
        // file survives even if it alone is over maxSize. Example with limits of 100 bytes and 2
        // files and files of 60, 50 and 40 bytes: the total is 150 bytes and 3 files; deleting the
        // 60 leaves 90 bytes and 2 files, so the loop ends.
        for (int i = 0; i < files.length - 1 && (size > maxSize || count > maxCount); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }

    /**
     * A null key throws NullPointerException. Keys of 100 or more UTF-8 bytes reach 200 hex
     * characters and are named by the hex of String.hashCode instead, so such keys with equal
     * hashes share one file.
     */
    private File fileFor(String key) {
        Preconditions.checkNotNull(key);
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b & 0xff));
            if (name.length() >= 200) {
                name.setLength(0);
                name.append(Integer.toHexString(key.hashCode()));
                break;
            }
        }
        return new File(directory, name.toString());
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static class DiskCacheBuilder {
        private File cacheDirectory;
        /**
         * The defaults are 50 MiB and 500 files in the context's cache directory, and clear
         * deletes every file in that directory.
         */
        private long maxSize = 50L * 1024 * 1024;
        private long maxCount = 500;

        public DiskCacheBuilder(Context context) {
            this.cacheDirectory = context.getCacheDir();
        }

        public DiskCacheBuilder setCacheDirectory(File directory) {
            this.cacheDirectory = directory;
            return this;
        }

        public DiskCacheBuilder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public DiskCacheBuilder setMaxCount(long maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public CacheStore build() {
            return new CacheStore(cacheDirectory, maxSize, maxCount);
        }
    }
}
