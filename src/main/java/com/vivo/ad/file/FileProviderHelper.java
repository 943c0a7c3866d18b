package com.vivo.ad.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * Content URIs for the app's own files, in the form a file provider of the given authority serves
 * them: a root name ("cache", "files" or "root") and the path below that root.
 */
public final class FileProviderHelper {

    private FileProviderHelper() {
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }
        String root = "root";
        String rest = path;
        String[][] roots = {
                {"cache", canonical(context.getCacheDir())},
                {"files", canonical(context.getFilesDir())},
        };
        for (String[] r : roots) {
            if (r[1] != null && path.startsWith(r[1] + File.separator)) {
                root = r[0];
                rest = path.substring(r[1].length() + 1);
                break;
            }
        }
        if (rest.startsWith(File.separator)) {
            rest = rest.substring(1);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(root).appendEncodedPath(Uri.encode(rest, "/")).build();
    }

    private static String canonical(File dir) {
        if (dir == null) {
            return null;
        }
        try {
            return dir.getCanonicalPath();
        } catch (IOException e) {
            return dir.getAbsolutePath();
        }
    }
}
