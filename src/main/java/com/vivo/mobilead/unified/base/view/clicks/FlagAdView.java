/*
 * Declares a FlagBaseView implementing S5View that adds no behaviour. Its constructor passes the
 * context and the boolean flag unchanged to the superclass.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.base.FlagBaseView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

public class FlagAdView extends FlagBaseView implements S5View {
    private String text1 = StringDecoder.decode(new byte[]{-17}, 221);
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 138);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 249);

    public FlagAdView(Context context, boolean flag) {
        super(context, flag);
    }

}
