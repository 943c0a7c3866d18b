/*
 * Looks up resource ids by name at runtime through Resources.getIdentifier, always searching the
 * context's own package name; the seven methods differ only in the resource type string each one
 * passes.
 */
package com.galdavik.utils;

import android.content.Context;

public class ResourceIds {

    /**
     * 根据资源名称获取资源id，找不到时返回0
     */
    public static int getStringId(Context context, String name) {
        // If name is already qualified as type/name or package:type/name, getIdentifier uses those
        // parts, and the type and package arguments only fill in what is missing.
        return context.getResources().getIdentifier(name, OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 125), context.getPackageName());
    }

    /**
     * 根据资源名称获取资源id，找不到时返回0
     */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 157), context.getPackageName());
    }

    /**
     * 根据资源名称获取资源id，找不到时返回0
     */
    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 130), context.getPackageName());
    }

    /**
     * 根据资源名称获取资源id，找不到时返回0
     */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 162), context.getPackageName());
    }

    /**
     * 根据资源名称获取资源id，找不到时返回0
     */
    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 82), context.getPackageName());
    }

    /**
     * 根据资源名称获取资源id，找不到时返回0
     */
    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 228), context.getPackageName());
    }

    /**
     * 根据资源名称获取资源id，找不到时返回0
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 117), context.getPackageName());
    }
}
