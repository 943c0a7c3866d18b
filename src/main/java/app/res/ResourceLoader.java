package app.res;

import android.graphics.Color;

import app.api.FileLoader;
import app.util.FileCache;
import app.util.LogUtil;

import java.io.File;

/**
 * Colour values that are not "#" literals name a file: the loader fetches it, and its text is the
 * colour. Failures report 0.
 */
public class ResourceLoader {

    public interface ResultCallback {
        void onResult(int result);
    }

    public static void loadAsync(FileLoader loader, String path, final ResultCallback callback) {
        loader.load(path, new FileLoader.LoadCallback() {
            @Override
            public void onLoaded(File file, Object model) {
                int color = 0;
                try {
                    color = Color.parseColor(FileCache.readFileAsString(file).trim());
                } catch (Exception e) {
                    LogUtil.logThrowable(e.getMessage(), e);
                }
                callback.onResult(color);
            }

            @Override
            public void onLoadFailed(Object model, int errorCode, Exception e) {
                callback.onResult(0);
            }
        });
    }
}
