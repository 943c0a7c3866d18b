/*
 * Stream and file helpers that log and return a failure value rather than throw. copyToFile and
 * digest both read in 8 KB chunks and close their streams through closeQuietly in finally, and
 * delete recurses through folders. Callers learn of failure only from the boolean or null result.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File copy, delete and digest helpers of the SDK.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the stream to the file, creating its parent folder; closes the stream when asked.
     */
    public static boolean copyToFile(InputStream in, File file, boolean closeInput) {
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // output stream throws and the catch handles it.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LOG.e("FileUtils", "copyToFile failed: " + file, e);
            // Drops the partly written file so a caller does not find a truncated copy.
            file.delete();
            return false;
        } finally {
            closeQuietly(out);
            // The input is closed only when the caller hands it over; otherwise the caller still
            // owns it.
            if (closeInput) {
                closeQuietly(in);
            }
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, so only folders recurse; children go first because a
        // non-empty folder cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Returns the result for this file alone; a child that could not be deleted makes the
        // folder's delete fail too.
        return file.delete();
    }

    /** The file's digest under the given algorithm, as lower-case hex; null when it cannot be read. */
    public static String digest(File file, String algorithm) {
        FileInputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Two lower-case hex digits per byte: byte -1 masks to 255 and prints "ff", and an
                // MD5 digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LOG.e("FileUtils", "digest failed: " + file, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
