package app.res;

import android.graphics.Color;

import app.api.FileLoader;
import app.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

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
                    color = Color.parseColor(readText(file).trim());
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

    static String readText(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }
}
