/*
 * A single callback that receives the icon bitmap once it has loaded.
 */
package com.ads.view;

import android.graphics.Bitmap;

public interface IconLoadListener {
    void onIconLoadSuccess(Bitmap logo);
}
