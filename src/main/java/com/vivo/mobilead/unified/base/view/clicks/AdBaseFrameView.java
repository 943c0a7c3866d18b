/*
 * A layout-free subclass of BaseContainerView tagged with the S1View interface; its three string
 * fields are computed through StringDecoder and StringDecoder2 on each construction.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.base.BaseContainerView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class AdBaseFrameView extends BaseContainerView implements S1View
{
    private String decodedA = StringDecoder.decode(new byte[]{-103}, 168);
    private String decodedB = StringDecoder2.decodeAndDecrypt(new byte[]{}, 44);
    private String decodedD = StringDecoder.decode(new byte[]{-114}, 186);

    /**
     * Only passes the context up, so all setup is done by BaseContainerView.
     */
    public AdBaseFrameView(Context paramContext)
    {
        super(paramContext);
    }
}
