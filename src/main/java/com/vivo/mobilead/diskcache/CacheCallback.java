package com.vivo.mobilead.diskcache;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the value of a cache entry.
 */
public interface CacheCallback {
    void write(OutputStream out) throws IOException;
}
