/*
 * All state (entries, size and editing) lives in memory and is guarded by the cache's lock. open()
 * scans the folder once to rebuild it. Reads go through get(), which returns a Snapshot of open
 * streams that the caller must close. Writes go through edit(), newOutputStream() for each index,
 * and then commit() or abort(). Completing an edit updates the entry and size and then evicts, so
 * eviction happens only at that point or on flush().
 */
package com.vivo.mobilead.cache2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A size-bounded cache of files in one folder. Each entry is a key with valueCount values, stored
 * as the files "key.0", "key.1", ...; an edit writes "key.i.tmp" files that commit renames into
 * place. When the values pass maxSize, the least recently used entries are deleted. The order of
 * use is rebuilt from the files' modification times when the cache is opened.
 */
public final class DiskLruCache {

    /**
     * A key cannot contain a dot, so a file name splits into key and index at its last dot.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final String DIRTY_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    /**
     * Maps each key to the byte total of its files. Access order puts the least recently used key
     * first, which trimToSize relies on.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Keys that have an open Editor, so that a key has at most one at a time.
     */
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * A missing folder is created, and limits of zero or less are refused.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.readEntries();
        return cache;
    }

    /**
     * Example with valueCount 2: "abc.0" of 100 bytes from time 5 and "abc.1" of 50 bytes from
     * time 9 make entry abc of 150 bytes, ranked by 9. A lone "xyz.0" is not loaded, and its file
     * stays on disk.
     */
    private void readEntries() {
        File[] files = directory.listFiles();
        // A folder that cannot be listed leaves the cache empty.
        if (files == null) {
            return;
        }
        final Map<String, Long> lastUse = new HashMap<>();
        Map<String, Long> lengths = new HashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(DIRTY_SUFFIX)) {
                // Leftover .tmp files come from edits that were never completed, so they are
                // removed.
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || !file.isFile()) {
                continue;
            }
            String key = name.substring(0, dot);
            int index;
            try {
                index = Integer.parseInt(name.substring(dot + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            if (index < 0 || index >= valueCount || !KEY_PATTERN.matcher(key).matches()) {
                continue;
            }
            Long old = lengths.get(key);
            lengths.put(key, (old == null ? 0L : old) + file.length());
            Integer count = counts.get(key);
            counts.put(key, count == null ? 1 : count + 1);
            Long use = lastUse.get(key);
            lastUse.put(key, Math.max(use == null ? 0L : use, file.lastModified()));
        }
        List<String> keys = new ArrayList<>(lengths.keySet());
        // Keys are added oldest first, so the least recently modified entry becomes the first to
        // be evicted.
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(lastUse.get(a), lastUse.get(b));
            }
        });
        for (String key : keys) {
            // Only keys with a file for every index are loaded. No trim follows here, so size may
            // exceed maxSize until the next commit or flush.
            if (counts.get(key) == valueCount) {
                entries.put(key, lengths.get(key));
                size += lengths.get(key);
            }
        }
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + DIRTY_SUFFIX);
    }

    private void validateKey(String key) {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match " + KEY_PATTERN + ": \"" + key + "\"");
        }
    }

    /**
     * The values of the entry, or null when there is none.
     */
    public synchronized Snapshot get(String key) throws IOException {
        validateKey(key);
        // Looking the key up also marks it as most recently used.
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = cleanFile(key, i);
                lengths[i] = file.length();
                ins[i] = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            // If a file vanished from disk, the streams opened so far are closed, and the entry
            // and its bytes are dropped.
            size -= entries.remove(key);
            return null;
        }
        return new Snapshot(ins, lengths);
    }

    /**
     * An editor of the entry, or null when another edit of it is under way.
     */
    public synchronized Editor edit(String key) throws IOException {
        validateKey(key);
        if (editing.contains(key)) {
            return null;
        }
        // An Editor may be opened for a key that has no entry yet.
        editing.add(key);
        return new Editor(key);
    }

    /**
     * The file that holds value index of the entry, or null when the entry is not stored.
     */
    public synchronized File getFile(String key, int index) {
        validateKey(key);
        if (entries.get(key) == null) {
            return null;
        }
        // The index is not checked against valueCount.
        return cleanFile(key, index);
    }

    public synchronized void flush() {
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        // This walks from the least recently used entry and stops as soon as size fits. With
        // maxSize 100, A (60, oldest) and B (50), A's files are deleted and size falls to 50.
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            for (int i = 0; i < valueCount; i++) {
                cleanFile(eldest.getKey(), i).delete();
            }
            size -= eldest.getValue();
            it.remove();
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) {
        String key = editor.key;
        // The key is freed first, so it can be edited again whether or not this edit succeeds.
        editing.remove(key);
        if (success) {
            for (int i = 0; i < valueCount; i++) {
                // Every index must have had a stream opened and still have its .tmp file.
                // Otherwise the edit becomes an abort and the old entry stays.
                if (!editor.written[i] || !dirtyFile(key, i).exists()) {
                    success = false;
                    break;
                }
            }
        }
        if (!success) {
            for (int i = 0; i < valueCount; i++) {
                dirtyFile(key, i).delete();
            }
            return;
        }
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            File clean = cleanFile(key, i);
            // The old file is deleted before the rename, so the new file can take its name.
            clean.delete();
            dirtyFile(key, i).renameTo(clean);
            length += clean.length();
        }
        Long old = entries.put(key, length);
        // Only the difference from the old length is added, so replacing an entry does not count
        // it twice.
        size += length - (old == null ? 0L : old);
        // The new entry is most recently used and goes last, unless it alone exceeds maxSize.
        trimToSize();
    }

    public static void closeQuietly(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes the values of one entry; they replace the old ones on commit.
     */
    public final class Editor {
        private final String key;
        /**
         * This records that a stream was opened for the index, not that all its bytes were
         * written.
         */
        private final boolean[] written = new boolean[valueCount];

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // An index outside 0..valueCount-1 throws here. The caller must close the stream
            // before commit.
            written[index] = true;
            return new FileOutputStream(dirtyFile(key, index));
        }

        public void commit() {
            completeEdit(this, true);
        }

        public void abort() {
            completeEdit(this, false);
        }
    }

    /**
     * The values of one entry, as they were when it was read.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            // The lengths were read just before the streams were opened.
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            // Streams that were never opened are null, which closeQuietly skips.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }
}
