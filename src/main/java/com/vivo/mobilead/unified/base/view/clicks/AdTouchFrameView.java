/*
 * Declares a linear layout subclass tagged with S1View that offers the usual three view
 * constructors, chained so that each ends in one superclass call.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.base.AdBaseLinearLayout;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class AdTouchFrameView extends AdBaseLinearLayout implements S1View
{
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 55);
    private String decodedB = StringDecoder.decode(new byte[]{-14}, 192);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 158);

    /**
     * Used when built from code: forwards null attributes, which the next constructor turns into a
     * 0 style argument.
     */
    public AdTouchFrameView(Context paramContext)
    {
        this(paramContext, null);
    }

    public AdTouchFrameView(Context paramContext, @Nullable AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    /**
     * The shorter constructors arrive here with null attributes and 0, so inflation and code
     * creation share this single super call.
     */
    public AdTouchFrameView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }
}
