/*
 * Checks the FileCache singleton, which saves a URL's stream, reports whether it is cached and
 * reads the bytes back, and checks the DiskLruCache beneath it with byte limits small enough to
 * force eviction. The DiskLruCache tests open a cache in a temporary folder with a limit of 10 or
 * 100 bytes and write entries through an editor. They cover least-recently-used eviction, the
 * counting of streamed bytes against the limit, aborted edits and recursive deletion of a folder
 * tree.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job: the image/media disk cache (FileCache on DiskLruCache), and the cache's size rule.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedUrlIsCachedAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileCache cache = FileCache.getInstance();
        cache.init(context);
        byte[] body = "image-bytes".getBytes();
        String url = "http://cdn.test/a.png";

        // The URL is checked before saving so that the later true result can only come from this
        // save.
        assertFalse(cache.hasPrimary(url));
        assertTrue(cache.saveToPrimaryCache(url, new ByteArrayInputStream(body)));
        assertTrue(cache.hasPrimary(url));
        assertArrayEquals(body, cache.readBytes(url));
        assertNotNull(cache.getCachedFile(url));
        assertFalse(cache.hasPrimary("http://cdn.test/b.png"));

        // An empty entry reads as no bytes (on a daemon thread, so a read that never ends fails).
        assertTrue(cache.saveToPrimaryCache("http://cdn.test/empty", new ByteArrayInputStream(new byte[0])));
        // A daemon thread cannot keep the JVM alive if the read never returns.
        Future<byte[]> read = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }).submit(() -> cache.readBytes("http://cdn.test/empty"));
        // get with a timeout throws after five seconds instead of hanging, so a read that never
        // ends fails the test.
        assertArrayEquals(new byte[0], read.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void loadWithoutAUrlAnswersOnce() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        // An empty URL must still answer the callback, and exactly once.
        FileCache.getInstance().loadAsync("", 1, (url, path) -> answers.incrementAndGet());
        // The pause gives the asynchronous load time to answer, and to answer again if it were
        // going to.
        Thread.sleep(500);
        assertEquals(1, answers.get());
    }

    @Test
    public void leastRecentlyUsedEntryGoesWhenTheCacheIsFull() throws Exception {
        // The arguments are the folder, app version 1, one value per entry and a 10-byte limit,
        // which two 5-byte entries fill exactly.
        DiskLruCache cache = DiskLruCache.open(tmp.getRoot(), 1, 1, 10);
        write(cache, "a", "12345");
        write(cache, "b", "12345");
        // Reading a marks it as recently used, and closing the snapshot releases it, which leaves
        // b as the least recently used entry.
        DiskLruCache.closeQuietly(cache.get("a"));
        // With c the total reaches 15 bytes against a limit of 10, so one 5-byte entry must go,
        // and that entry is b.
        write(cache, "c", "12345");
        // flush trims the cache to size now rather than leaving it to background cleanup, so the
        // checks below see the evicted state.
        cache.flush();
        assertNotNull(cache.get("a"));
        assertNull(cache.get("b"));
        assertNotNull(cache.get("c"));

        // Reopened, the cache finds its entries again.
        assertNotNull(DiskLruCache.open(tmp.getRoot(), 1, 1, 10).get("c"));
    }

    @Test
    public void streamedEntriesCountTheirBytesTowardsTheLimit() throws Exception {
        DiskLruCache disk = DiskLruCache.open(tmp.getRoot(), 1, 1, 10);
        FileCache cache = FileCache.getInstance();
        // Two 8-byte streams total 16 bytes against a limit of 10, so the first one written is
        // evicted once its bytes are counted.
        assertTrue(cache.writeStream(disk, "http://cdn.test/a", new ByteArrayInputStream(new byte[8])));
        assertTrue(cache.writeStream(disk, "http://cdn.test/b", new ByteArrayInputStream(new byte[8])));
        assertNull(disk.getFile(cache.toKey("http://cdn.test/a"), 0));
        assertNotNull(disk.getFile(cache.toKey("http://cdn.test/b"), 0));
    }

    @Test
    public void abortedEditLeavesNoEntry() throws Exception {
        DiskLruCache cache = DiskLruCache.open(tmp.getRoot(), 1, 1, 100);
        DiskLruCache.Editor editor = cache.edit("k");
        // Bytes are written and the stream closed before the abort, so only the abort keeps the
        // entry from appearing.
        OutputStream out = editor.newOutputStream(0);
        out.write(1);
        out.close();
        editor.abort();
        assertNull(cache.get("k"));
        // Neither a snapshot nor a file is left behind for the key.
        assertNull(cache.getFile("k", 0));
    }

    @Test
    public void deleteRecursivelyRemovesATree() throws Exception {
        File dir = tmp.newFolder("tree");
        new File(dir, "sub").mkdir();
        new File(dir, "sub/f.txt").createNewFile();
        // The folder holds a subfolder with a file, so the delete must clear the contents before
        // it can remove the folder.
        FileUtils2.deleteRecursively(dir);
        assertFalse(dir.exists());
    }

    /**
     * Writes value as the key's only value and commits it, which makes the entry readable and
     * counts its bytes toward the limit.
     */
    private static void write(DiskLruCache cache, String key, String value) throws Exception {
        DiskLruCache.Editor editor = cache.edit(key);
        OutputStream out = editor.newOutputStream(0);
        out.write(value.getBytes());
        out.close();
        editor.commit();
    }
}
