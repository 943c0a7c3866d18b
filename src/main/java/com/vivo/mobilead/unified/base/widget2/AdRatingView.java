/*
 * Virtual-view node for a rating display backed by RatingNative. The constructor resolves five
 * attribute ids by name. The setAttribute and setRPAttribute overloads fill width, height,
 * divider, rating value and mode from int, float or rp-unit input, while expression strings are
 * put in the view cache instead. Nothing reaches the native view until onParseValueFinished, which
 * scales the stored sizes and pushes them together with the mode and the rating. Values set after
 * that call therefore stay unapplied until it runs again.
 */
package com.vivo.mobilead.unified.base.widget2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;

public class AdRatingView extends NativeViewBase {
    private RatingNative nativeRating;
    /**
     * Sizes are held in px after dp or rp conversion and stay unscaled until onParseValueFinished.
     */
    private int ratingWidth, ratingHeight, ratingDivider;
    /**
     * Defaults of rating 4 and mode 1 apply when the template sets neither.
     */
    private float rating = 4;
    private int ratingMode = 1;
    private int ratingWidthAttrId = 0;
    private int ratingHeightAttrId = 0;
    private int dividerAttrId = 0;
    private int ratingAttrId = 0;
    private int modeAttrId = 0;

    public AdRatingView(VafContext context, ViewCache cache) {
        super(context, cache);
        nativeRating = new RatingNative(context.forViewConstruction());
        __mNative = nativeRating;
        nativeRating.setDynamicCondition(context.getDynamicCondition());
        nativeRating.setViewBase(this);
        StringLoader stringLoader = context.getStringLoader();
        ratingWidthAttrId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 61), false);
        ratingHeightAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 161), false);
        dividerAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 36), false);
        ratingAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 95), false);
        modeAttrId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 163), false);
    }

    @Override
    public void onParseValueFinished(float f) {
        super.onParseValueFinished(f);
        nativeRating.setClickArea(mClickArea);
        // Each size is multiplied by its scale factor and cast to int, which truncates, e.g. 31 px
        // at 1.5 becomes 46.
        nativeRating.setRatingWidth((int) (ratingWidth * f));
        nativeRating.setRatingHeight((int) (ratingHeight * mScaleFactor));
        nativeRating.setRatingDivider((int) (ratingDivider * mScaleFactor));
        nativeRating.setRatingMode(ratingMode);
        nativeRating.setRating(rating);
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean result = super.setAttribute(key, value);
        // String input only matters for expressions, which go to the view cache with type 1. A
        // plain string is accepted but discarded, so literal values must arrive through the
        // numeric overloads.
        if (!result) {
            if (ratingWidthAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 1);
                }
                result = true;
            } else if (ratingHeightAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 1);
                }
                result = true;
            } else if (dividerAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 1);
                }
                result = true;
            } else if (ratingAttrId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 1);
                }
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            if (ratingWidthAttrId == key) {
                // dp values are converted to px here; scaling happens later in
                // onParseValueFinished.
                ratingWidth = Utils.dp2px(value);
                result = true;
            } else if (ratingHeightAttrId == key) {
                ratingHeight = Utils.dp2px(value);
                result = true;
            } else if (dividerAttrId == key) {
                ratingDivider = Utils.dp2px(value);
                result = true;
            } else if (modeAttrId == key) {
                // 记录模式，但仍返回未处理
                ratingMode = value;
            }
        }
        return result;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            if (ratingWidthAttrId == key) {
                ratingWidth = Utils.dp2px(value);
                result = true;
            } else if (ratingHeightAttrId == key) {
                ratingHeight = Utils.dp2px(value);
                result = true;
            } else if (dividerAttrId == key) {
                ratingDivider = Utils.dp2px(value);
                result = true;
            } else if (ratingAttrId == key) {
                rating = value;
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        // rp input covers the three sizes only; rating and mode have no rp form here.
        boolean result = super.setRPAttribute(key, value);
        if (!result) {
            if (ratingWidthAttrId == key) {
                ratingWidth = rp2px(value);
                result = true;
            } else if (ratingHeightAttrId == key) {
                ratingHeight = rp2px(value);
                result = true;
            } else if (dividerAttrId == key) {
                ratingDivider = rp2px(value);
                result = true;
            }
        }
        return result;
    }

    public static class RatingViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AdRatingView(context, cache);
        }
    }
}
