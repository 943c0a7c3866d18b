/*
 * A subclass of AdSimpleView tagged with S1View; its three string fields are filled by
 * StringDecoder2 calls each time an instance is built.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.ad.view.AdSimpleView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class AdFrameView extends AdSimpleView implements S1View
{
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 225);
    private String decodedB = StringDecoder2.decodeAndDecrypt(new byte[]{}, 73);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 135);

    /**
     * Field initializers run after this super call returns and before the constructor ends.
     */
    public AdFrameView(Context paramContext)
    {
        super(paramContext);
    }
}
