package app.apng;

import java.io.File;

/** Tells whether a cached image file can be opened at all. */
public final class FileChecker {

    private FileChecker() {
    }

    public static boolean isValid(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
