/*
 * Image node that switches between two images, a first state and a second state. The images come
 * from bitmaps passed to setStateBitmaps, or otherwise from resource ids in stateResIds.
 * showFirstState uses index 0 and showSecondState uses index 1; each sizes the auto dimensions to
 * the image and then displays it, and bitmaps take priority over resource ids. The constructor
 * resolves two attribute ids by name, and setAttribute keeps the matching string values as
 * firstSrc and secondSrc for callers to read; it does not load them.
 */
package com.vivo.mobilead.unified.base.widget2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

public class AdImageStateView extends NativeImage {

    private Bitmap[] stateBitmaps;
    private int[] stateResIds;
    private String firstSrc, secondSrc;
    private int firstSrcAttrId = 0;
    private int secondSrcAttrId = 0;

    public AdImageStateView(VafContext context, ViewCache cache) {
        super(context, cache);
        StringLoader stringLoader = context.getStringLoader();
        firstSrcAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 110), false);
        secondSrcAttrId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 88), false);
    }

    public String getFirstSrc() {
        return firstSrc;
    }

    public void showFirstState() {
        // Needs a non-null array with exactly two entries. Otherwise the resource-id path is
        // tried, and if that is unusable too, the view is left as it was.
        if (stateBitmaps != null && stateBitmaps.length == 2) {
            // Auto dimensions follow the image's own size before it is shown, e.g. a 120x40 bitmap
            // gives auto width 120 and auto height 40.
            setAutoDimX(stateBitmaps[0].getWidth());
            setAutoDimY(stateBitmaps[0].getHeight());
            setBitmap(stateBitmaps[0]);
        } else if (stateResIds != null && stateResIds.length == 2) {
            // Resources come from the view-construction context. A null context, resources or
            // drawable skips the update without any error.
            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    // Resources.getDrawable(int) throws Resources.NotFoundException for an unknown
                    // id, and nothing here catches it.
                    Drawable drawable = resources.getDrawable(stateResIds[0]);
                    if (drawable != null) {
                        // Drawables without an intrinsic size report -1, and that value is passed
                        // on as the auto dimension.
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    /**
     * Same steps as showFirstState, using index 1 of the same arrays.
     */
    public void showSecondState() {
        if (stateBitmaps != null && stateBitmaps.length == 2) {
            setAutoDimX(stateBitmaps[1].getWidth());
            setAutoDimY(stateBitmaps[1].getHeight());
            setBitmap(stateBitmaps[1]);
        } else if (stateResIds != null && stateResIds.length == 2) {
            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    Drawable drawable = resources.getDrawable(stateResIds[1]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean result = super.setAttribute(key, value);
        // Only string values for the two resolved ids are captured. They are stored as given, with
        // no expression handling and no image loading.
        if (!result) {
            if (firstSrcAttrId == key) {
                this.firstSrc = value;
                result = true;
            } else if (secondSrcAttrId == key) {
                this.secondSrc = value;
                result = true;
            }
        }
        return result;
    }

    public void setStateBitmaps(Bitmap[] bitmaps) {
        // An array that is null or not exactly two long is ignored and the previous bitmaps stay
        // in place, so this method cannot clear the state.
        if (bitmaps != null && bitmaps.length == 2) {
            this.stateBitmaps = bitmaps;
        }
    }

    public String getSecondSrc() {
        return this.secondSrc;
    }

    public static class ImageStateViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AdImageStateView(context, cache);
        }

    }
}
