// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) image node backed by an ImageView.
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeImage extends ImageBase {
    protected final ImageView mNative;
    protected int mAutoDimX;
    protected int mAutoDimY;

    public NativeImage(VafContext context, ViewCache cache) {
        super(context, cache);
        mNative = new ImageView(context.forViewConstruction());
        __mNative = mNative;
    }

    /** The image's own size, for a node sized by its content. */
    public void setAutoDimX(int width) {
        mAutoDimX = width;
    }

    public void setAutoDimY(int height) {
        mAutoDimY = height;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        mNative.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable, boolean refresh) {
        mNative.setImageDrawable(drawable);
    }
}
