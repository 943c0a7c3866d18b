// Stand-in for com.qq.e.comm.plugin.m0.f, an internal of the GDT ad plugin (outside code): its
// touch and click report settings and the device readings it adds to reports. The settings are
// the SDK settings the host gave (AppContextHolder), under "touch" and "click"; the plugin's own
// device readings are not available here, so they read as empty.
package com.qq.e.comm.plugin.m0;

import android.util.Pair;

import org.json.JSONObject;

import app.core.AppContextHolder;

public class f {

    private static JSONObject setting(String name) {
        JSONObject value = AppContextHolder.getInstance().getSettings().optJSONObject(name);
        return value != null ? value : new JSONObject();
    }

    // Whether touch reports are configured.
    public static boolean oOoO0() {
        return AppContextHolder.getInstance().getSettings().has("touch");
    }

    // Touch report settings: "data" (direction), "offsety", "caller".
    public static JSONObject O0ooOOOO() {
        return setting("touch");
    }

    // Click report settings: "data", "caller".
    public static JSONObject OOoO() {
        return setting("click");
    }

    public static void O0O0Ooo() {
    }

    public static String OooooOO() {
        return "";
    }

    public static String ooO0O0OO() {
        return "";
    }

    public static int OOO0() {
        return 0;
    }

    public static int ooOOo0oo() {
        return 0;
    }

    public static String O0O0O0o0() {
        return "";
    }

    public static int OOOOo0OO() {
        return 0;
    }

    public static Pair<Integer, Integer> OOOOooO() {
        return new Pair<>(0, 0);
    }

    public static int OOo0O0oo() {
        return 0;
    }

    public static int OOoOo() {
        return 0;
    }
}
