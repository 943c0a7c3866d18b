package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.wnVv;
import android.widget.ImageView;

import com.admodel.AdImage;

public class ImageDetailView$ImageCallback implements ImageLoader.ImageCallback {
    public final ImageDetailView owner;

    public final AdImage image;

    public final ImageView imageView;

    static {
        wnVv.classes2Init0(603);
    }

    public ImageDetailView$ImageCallback(ImageDetailView owner, AdImage image, ImageView imageView) {
        this.owner = owner;
        this.image = image;
        this.imageView = imageView;
    }

    @Override
    public native void O0O0Ooo(String p0, String p1);

    @Override
    public native void OooooOO(String p0, Bitmap p1);
}
