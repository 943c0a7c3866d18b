package app.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

import app.util.FileCache;

/** Keys downloads by URL and tells whether their apk is whole and whether its app is installed. */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    /** The hashed name of the URL: the name a download's state and cached apk go under. */
    public static String toKey(String url) {
        return url == null ? "" : FileCache.hashName(url);
    }

    /** True when the file exists and the package manager can read it as an apk. */
    public static boolean isApkComplete(File file, String url, Context context) {
        return readArchive(file, context) != null;
    }

    /** True when the app of the apk downloaded from this URL is installed. */
    public static boolean isAppInstalled(Context context, String url) {
        PackageInfo archive = readArchive(FileCache.touchCachedFile(toKey(url) + ".apk"), context);
        return archive != null && isInstalled(context, archive.packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo readArchive(File file, Context context) {
        if (file == null || context == null || !file.isFile()) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
    }
}
