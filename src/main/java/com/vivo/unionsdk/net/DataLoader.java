/*
 * The entry point for HTTP loads. The short overload passes method 0, and both overloads post an
 * HttpDataTask to a worker thread.
 */
package com.vivo.unionsdk.net;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts an {@link HttpDataTask} on a worker thread.
 */
public final class DataLoader {
    private DataLoader() {
    }

    public static void load(String url, Map<String, String> params, DataLoadCallback callback, DataParser parser) {
        load(url, 0, params, callback, parser);
    }

    public static void load(String url, int method, Map<String, String> params, DataLoadCallback callback, DataParser parser) {
        // Copying the params means later changes to the caller's map don't reach the queued task;
        // a null map stays null.
        HashMap<String, String> map = params == null ? null : new HashMap<String, String>(params);
        ThreadUtils.runOnWorkerThread(new HttpDataTask(map, method, url, callback, parser));
    }
}
