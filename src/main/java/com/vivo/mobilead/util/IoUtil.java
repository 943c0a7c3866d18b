/*
 * Closes streams, logging any error instead of throwing it.
 */
package com.vivo.mobilead.util;

import java.io.Closeable;

/**
 * Closing streams without raising.
 */
public final class IoUtil {

    private IoUtil() {
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        // A null array or a null element is skipped, and one close failing does not stop the rest.
        for (Closeable c : closeables) {
            close(c);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtil.error("IoUtil", String.valueOf(e));
        }
    }
}
