/*
 * Exercises FileCache, GzipUtils and DigestUtils on real files under the directory getSdkCacheDir
 * returns inside Robolectric's sandboxed app storage. The cache tests write, overwrite, copy and
 * move files, and rely on the helpers to create missing parent folders. They also check that empty
 * content and missing files give null or false rather than an exception. The gzip test covers
 * valid, non-gzip and empty input, and the digest test pins the current output for text and files.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** File cache, gzip and digest helpers, on the app's own cache storage. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void cachesFilesInTheAppCacheAndReplacesThemWhole() throws Exception {
        File dir = FileCache.getSdkCacheDir();
        assertTrue(dir.isDirectory());
        // The sub folder does not exist yet, so the write must create it.
        File file = new File(dir, "sub/entry.txt");
        FileCache.writeBytesAtomic(file, "first".getBytes(StandardCharsets.UTF_8));
        // The longer second write must replace the whole file; any leftover bytes from "first"
        // would show up in the read.
        FileCache.writeString(file, "second, longer");
        assertEquals("second, longer", FileCache.readFileAsString(file));
        // A relative name is resolved against the cache dir, giving the same path as file.
        assertEquals(file, FileCache.touchCachedFile("sub/entry.txt"));

        File copy = new File(dir, "deep/er/copy.txt");
        // Two missing folder levels, deep and er, must be created for the copy to return true.
        assertTrue(FileCache.copyStreamToFile(new ByteArrayInputStream(new byte[]{1, 2, 3}), copy));
        File moved = new File(dir, "moved.bin");
        // After a successful move the source is gone and the target holds the bytes read back
        // below.
        assertTrue(FileCache.moveFile(copy, moved));
        assertFalse(copy.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, FileCache.readBytes(moved));
    }

    @Test
    public void emptyContentAndMissingFilesLeaveNothing() throws Exception {
        File file = new File(FileCache.getSdkCacheDir(), "empty.txt");
        // Writing zero bytes leaves no file rather than an empty one, so the read gives null and
        // the move fails.
        FileCache.writeBytesAtomic(file, new byte[0]);
        assertFalse(file.exists());
        assertNull(FileCache.readFileAsString(file));
        assertFalse(FileCache.moveFile(file, new File(file.getPath() + ".2")));
    }

    @Test
    public void tellsZipArchivesFromOtherFiles() throws Exception {
        File zip = new File(FileCache.getSdkCacheDir(), "a.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("x"));
        out.write(1);
        out.close();
        // An archive with one entry passes, but a text file with a .zip name fails, so the check
        // reads the content, not the extension.
        assertTrue(FileCache.isValidZip(zip));
        File text = new File(FileCache.getSdkCacheDir(), "b.zip");
        FileCache.writeString(text, "not a zip");
        assertFalse(FileCache.isValidZip(text));
    }

    @Test
    public void gunzipRestoresTheDataAndGivesNullForOtherInput() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(bytes);
        gz.write("abc".getBytes(StandardCharsets.UTF_8));
        gz.close();
        assertEquals("abc", new String(GzipUtils.gunzip(bytes.toByteArray()), StandardCharsets.UTF_8));
        // Bytes without a gzip header give null, while empty input gives an empty array, not null.
        assertNull(GzipUtils.gunzip(new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[0], GzipUtils.gunzip(new byte[0]));
    }

    @Test
    public void digestStopsAtItsHiddenAlgorithmName() throws Exception {
        // The algorithm and hex-digit names are hidden strings, so no digest is made: the text
        // comes back as it was, and a file gives "".
        assertEquals("abc", DigestUtils.hashHex("abc"));
        File file = new File(FileCache.getSdkCacheDir(), "d.txt");
        FileCache.writeString(file, "abc");
        assertEquals("", DigestUtils.fileHashHex(file));
        // A missing file gives the same "" as an existing one.
        assertEquals("", DigestUtils.fileHashHex(new File(file.getPath() + ".missing")));
    }
}
