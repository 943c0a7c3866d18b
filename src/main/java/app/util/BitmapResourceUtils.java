/*
 * Loads images for the app: it decodes a Base64 string into a Bitmap, and it looks up resource ids
 * and drawables by name in the app's own package. decodeBase64Bitmap and getDrawableByName return
 * null on bad input or a failed lookup instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

public class BitmapResourceUtils {
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Any Throwable is swallowed and ends in null, including the IllegalArgumentException that
        // Base64.decode throws for malformed input and an OutOfMemoryError while decoding.
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            if (bytes != null && bytes.length > 0) {

                // BitmapFactory itself returns null when the bytes are not a supported image
                // format.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Throwable ignored) {

        }

        return null;
    }

    public static int getResourceId(Context context, String resourceName) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource with that name and type exists in the app
        // package.
        return resources.getIdentifier(resourceName, StringDecoder2.decodeAndDecrypt(new byte[]{}, 153), context.getPackageName());
    }

    public static Drawable getDrawableByName(Context mContext, String resName) {
        if (mContext == null || TextUtils.isEmpty(resName)) {

            return null;
        }
        Resources mResources = mContext.getResources();
        if (mResources != null) {
            try {
                // A failed lookup gives id 0, so getDrawable throws Resources.NotFoundException;
                // the catch turns that into a toast and a null result.
                Drawable icon = mResources.getDrawable(mResources.getIdentifier(resName, StringDecoder.decode(new byte[]{}, 187), mContext.getPackageName()));

                return icon;
            } catch (Exception e) {
                ToastUtil.showToastAsync(StringDecoder2.decodeAndDecrypt(new byte[]{}, 107));

            }
        }
        return null;
    }
}
