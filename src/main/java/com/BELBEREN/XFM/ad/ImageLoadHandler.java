/*
 * ImageLoader callback for one image load of a NativeAd, holding the NativeAdLoadListener it
 * reports to.
 */
package com.BELBEREN.XFM.ad;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.wnVv;

import com.ads.view.NativeAd;

public class ImageLoadHandler implements ImageLoader.ImageCallback {

    public final NativeAdLoadListener imageAgent;
    public final NativeAd viewHolder;

    static {
        // Class setup done by native code
        wnVv.classesInit0(162);
    }

    public ImageLoadHandler(NativeAdLoadListener imageAgent, NativeAd viewHolder) {
        this.imageAgent = imageAgent;
        this.viewHolder = viewHolder;
    }

    /**
     * Takes the url with an error string, so it covers the failed load.
     */
    @Override
    native public void O0O0Ooo(String url, String error);

    /**
     * Takes the url with the decoded Bitmap, so it covers the successful load.
     */
    @Override
    native public void OooooOO(String url, Bitmap bitmap);
}
