/*
 * Loads a file by path, reporting the file or an error code to a LoadCallback.
 */
package app.api;

import java.io.File;

public interface FileLoader {
    interface LoadCallback {
        void onLoaded(File file, Object model);

        void onLoadFailed(Object model, int errorCode, Exception e);
    }

    void load(String path, LoadCallback target);
}
