package com.vivo.unionsdk.net;

import java.io.InputStream;

/**
 * A callback that takes the response body as a stream (a download) instead of parsed data.
 */
public interface LoadCallback extends DataLoadCallback {
    void onDataLoaded(InputStream is);

    @Override
    default void onDataLoadSucceeded(LoadedData loadedData) {
    }
}
