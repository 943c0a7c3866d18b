/*
 * Virtual-view node that wraps a ColorNative native view and fills it with a single color. The
 * constructor creates the native view, stores it as __mNative and links it back to this node.
 * setAttribute applies a new color to the native view immediately and also keeps it.
 * onParseValueFinished then reapplies the kept color and the click area once parsing ends.
 * ColorViewBuilder lets the framework create instances through a builder.
 */
package com.vivo.mobilead.unified.base.widget2;

import app.crypto.StringDecoder2;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class AdColorView extends NativeViewBase {

    private ColorNative nativeView;
    /**
     * Default color, which onParseValueFinished applies when no color attribute has been set.
     */
    private int color = Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 58));

    public AdColorView(VafContext context, ViewCache cache) {
        super(context, cache);
        nativeView = new ColorNative(context.forViewConstruction());
        __mNative = nativeView;
        nativeView.setDynamicCondition(context.getDynamicCondition());
        nativeView.attachViewBase(this);
    }

    @Override
    public void onParseValueFinished(float f) {
        super.onParseValueFinished(f);
        nativeView.setClickArea(mClickArea);
        nativeView.applyColor(color);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);
        // Only keys the base class did not handle are checked. The color is stored as well as
        // applied, so a later onParseValueFinished reapplies the same value.
        if (!result) {
            // color 属性
            if (94842723 == key) {
                color = value;
                nativeView.applyColor(value);
                result = true;
            }
        }
        return result;
    }

    /**
     * Alpha goes straight to the native view and is not stored, so nothing reapplies it later.
     */
    public void setAlphaValue(float value) {
        nativeView.applyAlpha(value);
    }

    @Override
    public void reset() {
        // Adds nothing to the base reset, so the stored color survives a reset.
        super.reset();
    }

    public static class ColorViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AdColorView(context, cache);
        }

    }
}
