/*
 * Image lookups by resource name, all routed through BitmapResourceUtils.getDrawableByName; the
 * load and decode variants are plain aliases of getDrawable and getBitmap.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.util.BitmapResourceUtils;

/**
 * The SDK's images, looked up among the app's drawables by name.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static Drawable getDrawable(Context context, String name) {
        return BitmapResourceUtils.getDrawableByName(context, name);
    }

    public static Drawable loadDrawable(Context context, String name) {
        return getDrawable(context, name);
    }

    public static Bitmap getBitmap(Context context, String name) {
        Drawable drawable = getDrawable(context, name);
        // Only a BitmapDrawable yields a Bitmap; a vector or shape drawable, or a null from a
        // failed lookup, gives null.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public static Bitmap loadBitmap(Context context, String name) {
        return getBitmap(context, name);
    }

    public static Bitmap decodeBitmap(Context context, String name) {
        return getBitmap(context, name);
    }
}
