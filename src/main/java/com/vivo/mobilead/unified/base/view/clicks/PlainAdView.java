/*
 * Declares a PlainBaseView that also implements S9View. It has a single context constructor and no
 * behaviour of its own.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.base.PlainBaseView;
import com.vivo.mobilead.nnative.viewcallback.S9View;

public class PlainAdView extends PlainBaseView implements S9View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 175);
    private String text2 = StringDecoder.decode(new byte[]{3}, 55);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 103);


    public PlainAdView(Context context) {
        super(context);
    }
}
