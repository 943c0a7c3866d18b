/*
 * Validates the host app's manifest at runtime and fails fast with IllegalStateException.
 * checkActivity resolves an explicit intent for a class in the app's own package. checkAll walks
 * RequiredPermissions.PERMISSIONS, requiring each permission to be declared and only warning when
 * a declared one is denied at runtime. hasPermission scans the package's requested permissions.
 */
package com.vivo.mobilead.util.permission;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.vivo.mobilead.util.LogUtil;

/**
 * 检查 Manifest
 */
public class ManifestChecker {

    private static String TAG = "CheckManifestUtils";

    /**
     * 检查Activity是否注册在AndroidManifest.xml中
     */
    public static boolean checkActivity(Context context, String activityClassName) {
        // Returns true or throws; it never returns false, because an unresolved intent is both
        // logged and thrown.
        PackageManager pkManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), activityClassName);
        // 检查Activity是否注册在AndroidManifest.xml中
        boolean result = pkManager.resolveActivity(intent, 0) != null;
        if (!result) {
            Log.i(TAG, activityClassName +
                StringDecoder.decode(new byte[]{}, 124));
            throw new IllegalStateException(
                StringDecoder.decode(new byte[]{}, 70) + activityClassName +
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 103));
        }
        return result;
    }

    /**
     * 检查所需权限是否已在manifest中声明
     */
    public static void checkAll(Context context) {
        PackageManager manager = context.getPackageManager();
        String applicationName = context.getPackageName();

        for (String permission : RequiredPermissions.PERMISSIONS) {
            // A permission missing from the manifest is fatal, so the runtime check below only
            // runs for declared ones.
            if (!hasPermission(permission, context)) {
                LogUtil.w(TAG, StringDecoder.decode(new byte[]{}, 195));
                throw new IllegalStateException(
                    StringDecoder.decode(new byte[]{}, 251) + permission +
                        StringDecoder.decode(new byte[]{}, 69));

            }
            // On API 23 (M) and up, a declared but denied permission only logs a warning; older
            // versions skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_DENIED == manager.checkPermission(permission, applicationName)) {
                LogUtil.w(TAG, StringDecoder.decode(new byte[]{}, 137)
                    + permission);
            }
        }
    }


    /**
     * 检查manifest 是否包含权限
     */
    public static boolean hasPermission(String permission,
                                        Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            // GET_PERMISSIONS is the flag that fills requestedPermissions.
            PackageInfo packageInfo = pm.getPackageInfo(packageName,
                PackageManager.GET_PERMISSIONS);

            String[] permissionArray = packageInfo.requestedPermissions;

            // A null array, as for a package that requests no permissions, yields false.
            if (permissionArray == null) {
                return false;
            } else {
                // Exact, case-sensitive match: with requested permissions a and b, asking for b
                // returns true at index 1.
                for (int i = 0; i < permissionArray.length; i++) {
                    if (permissionArray[i].equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
