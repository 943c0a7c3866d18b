/*
 * A subclass of BasePlainView marked with S2View; its three string fields are set through
 * StringDecoder and StringDecoder2 when each instance is created.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.base.BasePlainView;
import com.vivo.mobilead.nnative.viewcallback.S2View;

public class AdImageView extends BasePlainView implements S2View
{
    private String decodedA = StringDecoder.decode(new byte[]{104}, 89);
    private String decodedD = StringDecoder.decode(new byte[]{-60}, 240);
    private String decodedE = StringDecoder2.decodeAndDecrypt(new byte[]{}, 210);

    /**
     * The context is handed straight to BasePlainView, which does all setup.
     */
    public AdImageView(Context paramContext)
    {
        super(paramContext);
    }
}
