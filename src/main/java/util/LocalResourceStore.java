package util;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Resources a hybrid page may load from disk instead of the network: files kept in the app's
 * cache folder "hybrid_res", under the last path segment of their URL.
 */
public final class LocalResourceStore {

    private LocalResourceStore() {
    }

    /**
     * The stored file for the URL, or null when none is kept or its type is unknown.
     */
    public static Entry find(Context context, Uri uri) {
        if (context == null || uri == null || uri.getLastPathSegment() == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "hybrid_res");
        File file = new File(dir, uri.getLastPathSegment());
        if (!dir.equals(file.getParentFile()) || "..".equals(file.getName()) || ".".equals(file.getName())) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (!file.isFile() || mimeType == null) {
            return null;
        }
        return new Entry(file, mimeType);
    }

    public static final class Entry {
        public final File file;
        public final String mimeType;

        public Entry(File file, String mimeType) {
            this.file = file;
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
