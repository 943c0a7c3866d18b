/*
 * Receives the outcome of a data load: either parsed data or an error.
 */
package com.vivo.unionsdk.net;

public interface DataLoadCallback {
    void onDataLoadSucceeded(LoadedData loadedData);

    void onDataLoadFailed(LoadError loadError);
}
