/*
 * Extracts a zip stream into a base directory and deletes file trees, either directly or on a
 * background thread. unzip drives the private helpers: mkdirs builds missing directory chains,
 * isInsideDir checks each entry against the canonical base, createFileWithParents prepares each
 * output file and closeQuietly releases streams. deleteAsync only serialises its own deletions by
 * locking on the class.
 */
package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {


    /**
     * Returns true only after every entry is written. A rejected name, an entry resolving outside
     * the base, or any exception yields false, and files already extracted stay in place. Closing
     * zis at the end also closes the caller's stream.
     */
    public static boolean unzip(String baseDirStr, InputStream is) {
        boolean success = false;
        String temp;
        File baseDir = new File(baseDirStr);
        OutputStream os = null;
        ZipInputStream zis = null;
        byte[] buffer = new byte[1024 * 20];
        try {
            if (!baseDir.exists()) {
                mkdirs(baseDir);
            }
            // Entry names are appended straight onto this string, so each target path is this
            // prefix plus the raw entry name.
            baseDirStr = baseDir.getAbsolutePath() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 86);
            // Resolved once, so every entry is compared against the same base with symlinks and
            // ".." already removed.
            String canonicalBase = baseDir.getCanonicalPath();
            ZipEntry entry;
            // The ZipInputStream constructor that takes a Charset exists only from API 24. Older
            // devices use the default constructor, which decodes names as UTF-8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Charset charset = Charset.forName(StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
                zis = new ZipInputStream(is, charset);
            } else {
                zis = new ZipInputStream(is);
            }

            while ((entry = zis.getNextEntry()) != null) {
                temp = baseDirStr + entry.getName();
                // Entries with a forbidden name abort the whole extraction
                if (entry.getName().contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 90))) {
                    return false;
                }
                File targetFile = new File(temp);
                // Entries resolving outside the base directory abort the whole extraction
                if (!isInsideDir(canonicalBase, targetFile)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    mkdirs(targetFile);
                    continue;
                }
                try {
                    // A stale file is removed first, ignoring a failed delete, because
                    // createNewFile only creates a file that does not exist yet.
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                } catch (Exception e1) {
                }
                createFileWithParents(targetFile);
                os = new FileOutputStream(targetFile);

                while (true) {
                    // Reads at most 4 KB per call into the 20 KB buffer. A zero-byte read is
                    // retried once and a second zero aborts with an IOException, while a negative
                    // count ends this entry.
                    int len = zis.read(buffer, 0, 1024 * 4);
                    if (len == 0) {
                        len = zis.read(buffer, 0, 1024 * 4);
                    }
                    if (len < 0) {
                        break;
                    }
                    if (len == 0) {
                        closeQuietly(os);
                        throw new IOException(StringDecoder.decodeAndDecrypt(new byte[]{}, 108));
                    }

                    os.write(buffer, 0, len);
                }
                closeQuietly(os);
            }

            success = true;
        } catch (Exception e) {

            LogUtil.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 241), e.getMessage());
            success = false;
        } finally {
            if (os != null) {
                try {
                    os.flush();
                } catch (Exception e) {
                }
                closeQuietly(os);
            }
            if (zis != null) {
                closeQuietly(zis);
            }
        }
        return success;
    }

    /**
     * 删除指定的文件、文件夹
     */
    public static void deleteRecursively(File file) {
        if (null == file || !file.exists()) {
            return;
        }
        // Children go first because File.delete only removes empty directories. Every delete
        // result is ignored, so a failure can leave part of the tree behind.
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (null != list && list.length > 0) {
                for (File children : list) {
                    deleteRecursively(children);
                }
            }
        }
        file.delete();
    }


    /**
     * Pushes each missing ancestor until an existing one is reached, then creates them top-down.
     * For example, for /a/b/c with only /a present, it makes /a/b and then /a/b/c, stopping with
     * false at the first failed mkdir. An existing dir returns true.
     */
    private static boolean mkdirs(File dir) {
        try {
            Stack<File> dirStack = new Stack<>();
            File tmp = dir;
            while (tmp != null && !tmp.exists()) {
                dirStack.push(tmp);
                tmp = tmp.getParentFile();
            }
            boolean done = true;
            while (dirStack.size() > 0) {
                if (done) {
                    File pop = dirStack.pop();
                    done = pop.mkdir();
                } else {
                    break;
                }
            }
            return done;
        } catch (Exception e) {
            return false;
        }

    }

    private static boolean isInsideDir(String canonicalBase, File file) throws IOException {
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/app2 from counting as inside
        // /data/app, while the base path itself still matches.
        String prefix = canonicalBase.endsWith(File.separator) ? canonicalBase : canonicalBase + File.separator;
        return path.equals(canonicalBase) || path.startsWith(prefix);
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
        }
    }

    public static void deleteAsync(final String path) {
        ThreadUtils2.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Null or empty paths are skipped. The class lock keeps two such deletions
                    // from overlapping, and any Throwable is logged rather than thrown.
                    if (!TextUtils.isEmpty(path)) {
                        synchronized (FileUtils2.class) {
                            FileUtils2.deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable e) {
                    LogUtil.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 172), e.getMessage());
                }
            }
        });
    }

    private static boolean createFileWithParents(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            mkdirs(parent);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }

}
