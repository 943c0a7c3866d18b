/*
 * Static helpers that read build fields, package metadata, the current process, window flags and
 * an APK's signing certificate. Several read the application context from
 * ResourceLookup.appContext and give a fixed answer when it is null. Package lookups share
 * packageInfo, which turns a bad argument or a missing package into null, so getAppVersionCode and
 * getAppVersionName return -1 and "" instead of throwing.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.WindowManager;

import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.client.loader.DynamicClassLoader;

import java.security.MessageDigest;
import java.util.List;

/**
 * Device, package and process helpers of the union SDK.
 */
public final class Helpers {
    private Helpers() {
    }

    public static boolean isVivoMobile() {
        // True when either the manufacturer or the brand string matches, ignoring case.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        // Null or empty input returns null before the package manager is asked; the
        // NameNotFoundException for a package that is not installed is caught below.
        if (context == null || packageName == null || packageName.length() == 0) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The installed version code of the package, or -1 when it is not installed. */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // An installed package can still have a null versionName, which is returned as it is.
        return info == null ? "" : info.versionName;
    }

    /** This app's version as "name_code". */
    public static String formatPackageVersion(Context context) {
        String pkg = context.getPackageName();
        // Name 1.2.0 with code 120 gives "1.2.0_120"; a package that cannot be read gives "_-1".
        return getAppVersionName(context, pkg) + "_" + getAppVersionCode(context, pkg);
    }

    public static int stringToInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Surrounding blanks are trimmed, so " 42 " gives 42; text such as "4.2", or a number
            // past the int range, falls back to the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        // Any non-empty text other than "true" in some case gives false, not the default: "yes"
        // returns false.
        return Boolean.parseBoolean(value.trim());
    }

    /** True when the host is not a system app. */
    public static boolean isThirdApp() {
        Context context = ResourceLookup.appContext;
        if (context == null) {
            // With no context recorded yet, the host is treated as a third-party app.
            return true;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info == null || (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /** True when the SDK's classes were loaded from the dynamic plug-in. */
    public static boolean isDynamicEnv() {
        // Checks the loader of this class, so the answer reflects how the helpers themselves were
        // loaded.
        return Helpers.class.getClassLoader() instanceof DynamicClassLoader;
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void openByBrowser(Activity activity, String url) {
        if (activity == null || url == null || url.length() == 0) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the browser start in its own task; if no app can open the URL, the
            // ActivityNotFoundException is logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("Helpers", "openByBrowser failed", e);
        }
    }

    public static String getCurrentProcessNameNew(Context context) {
        // API 28 and up give the name directly; older versions scan the running processes for this
        // pid and return null when it is not listed.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isFullScreen(Activity activity) {
        // Tests only the FLAG_FULLSCREEN bit of the window attributes, not the system UI
        // visibility flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** SHA-256 of the signing certificate of the APK file, in upper-case hex; null when it has none. */
    @SuppressWarnings("deprecation")
    public static String getSignatureSha256(String apkPath) {
        Context context = ResourceLookup.appContext;
        if (context == null || apkPath == null) {
            return null;
        }
        try {
            // GET_SIGNATURES on an archive path parses the APK file itself, whether or not it is
            // installed.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info == null ? null : info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            // Only the first certificate is hashed; each byte becomes two upper-case hex digits,
            // 64 characters in all.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LOG.e("Helpers", "cannot read the signature of " + apkPath, e);
            return null;
        }
    }
}
