/*
 * The Android view behind a template text node. Text size, typeface and line spacing pass straight
 * to TextView. The four corner setters fill a shared radii array, which setTvBg applies to a
 * colour background. A picture background, from a bitmap, bytes or a file, replaces the background
 * with a BitmapDrawable and does not use those radii.
 */
package com.vivo.mobilead.unified.base.widget2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.io.File;

/**
 * The Android view behind {@link AdTextView}: a text on a colour or picture background with
 * rounded corners.
 */
public class TextNative extends TextView {
    private ViewBase viewBase;
    private boolean dynamic;
    private int clickArea;
    private ImageView.ScaleType scaleType;
    /**
     * Eight values in the order GradientDrawable.setCornerRadii expects: x and y for top-left,
     * top-right, bottom-right, then bottom-left.
     */
    private final float[] radii = new float[8];

    public TextNative(Context context) {
        super(context);
    }

    public void setDynamicCondition(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void applyTextSize(int unit, float size) {
        setTextSize(unit, size);
    }

    public void applyTypeface(Typeface typeface, int style) {
        setTypeface(typeface, style);
    }

    public void applyLineSpacing(float extra, float multiplier) {
        setLineSpacing(extra, multiplier);
    }

    /**
     * Each corner gets the same x and y radius, giving a circular arc; no background changes until
     * setTvBg is called.
     */
    public void setBorderTopLeftRadius(int radius) {
        radii[0] = radius;
        radii[1] = radius;
    }

    public void setBorderTopRightRadius(int radius) {
        radii[2] = radius;
        radii[3] = radius;
    }

    public void setBorderBottomRightRadius(int radius) {
        radii[4] = radius;
        radii[5] = radius;
    }

    public void setBorderBottomLeftRadius(int radius) {
        radii[6] = radius;
        radii[7] = radius;
    }

    /** A background of one colour. */
    public void setTvBg(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Uses the radii as they stand now, so the corner setters need to run before this call.
        background.setCornerRadii(radii);
        setBackground(background);
    }

    /** A picture background. */
    public void setPicBg(Bitmap bitmap) {
        // A null bitmap leaves the previous background in place.
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /** A picture background from the image's bytes, or else its file. */
    public void setPicBgData(byte[] data, File file) {
        Bitmap bitmap = null;
        // Non-empty bytes take precedence; an empty or null array falls through to the file.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        // If decoding fails, both decoders return null, so the background stays unchanged.
        setPicBg(bitmap);
    }
}
