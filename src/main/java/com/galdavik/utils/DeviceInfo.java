/*
 * Reads the app's version code and the screen size in pixels. getPhysicalScreenSize picks a helper
 * by API level, the current window bounds from API 30 and the default display's real size below
 * that, logs the result, and falls back to DisplayMetrics when a dimension is -1.
 * isLowerThenAndroid7 is a plain API-level check.
 */
package com.galdavik.utils;

import app.logging.Logger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public class DeviceInfo {
    private static final String TAG = null;

    public static long getAppVersionCode(Context context) {
        try {
            // Queries this app's own package through the application context's PackageManager with
            // no extra flags.
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is returned; below that the int versionCode is
            // widened to long. A failed lookup is logged and yields 0, so 0 means the version is
            // unknown.
            if (Build.VERSION.SDK_INT >= 28) {
                return packageInfo.getLongVersionCode();
            }
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 11), OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 37) + e.getMessage());
            return 0;
        }
    }

    /**
     * 获取屏幕物理尺寸，取不到时退回 DisplayMetrics 的尺寸
     */
    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        int width, height;
        if (Build.VERSION.SDK_INT >= 30) {
            Size size = getPhysicalScreenSize30(context);
            width = size.getWidth();
            height = size.getHeight();
            Logger.log(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 30), OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 175) + size.getWidth() + OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 17) + size.getHeight());
        } else {
            // Example: on API 29 with a 1080 by 2340 display, getRealSize fills Point(1080, 2340)
            // and the method returns Pair(1080, 2340).
            Size size = getPhysicalScreenSize29(context);
            width = size.getWidth();
            height = size.getHeight();
            Logger.log(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 60), OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 24) + size.getWidth() + OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 64) + size.getHeight());
        }
        // Only -1 triggers this fallback; when no WindowManager is available the helpers return 0
        // by 0, and that pair is returned unchanged.
        if (width == -1 || height == -1) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }
        return new Pair<>(width, height);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 209));
        if (windowManager != null) {
            Point point = new Point();
            // getRealSize fills the point with the full display size, including areas taken by
            // system bars.
            windowManager.getDefaultDisplay().getRealSize(point);
            return new Size(point.x, point.y);
        }
        return new Size(0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 84));
        if (windowManager != null) {
            // The current window's bounds, so on a split or resized window this is the window's
            // size rather than the whole display's.
            Rect r = windowManager.getCurrentWindowMetrics().getBounds();
            return new Size(r.width(), r.height());
        }
        return new Size(0, 0);
    }

    public static boolean isLowerThenAndroid7() {
        // True for API level 25 and below.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }
}
