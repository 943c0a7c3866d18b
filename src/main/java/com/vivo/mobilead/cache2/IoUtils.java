package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class IoUtils {

    static final Charset BASE_CHARSET = Charset.forName(StringDecoder.decodeAndDecrypt(new byte[]{}, 157));

    static {
        Charset.forName(StringDecoder.decodeAndDecrypt(new byte[]{}, 55));
    }

    /**
     * Empties the contents of {@code directory}.
     *
     * @throws IOException if any file could not be deleted, or if {@code dir}
     *     is not a directory.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            throw new IOException(StringDecoder.decodeAndDecrypt(new byte[]{}, 118) + dir);
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            if (!child.delete()) {
                throw new IOException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 112) + child);
            }
        }
    }

    /**
     * Closes {@code closeable}, ignoring any checked exceptions. Does nothing
     * if {@code closeable} is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

}
