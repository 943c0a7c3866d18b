/*
 * Declares a ContextBaseView that also implements S3View. It has only a context constructor and no
 * behaviour beyond its superclass.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.base.ContextBaseView;
import com.vivo.mobilead.nnative.viewcallback.S3View;

public class ContextAdView extends ContextBaseView implements S3View {
    private String text1 = StringDecoder.decode(new byte[]{-79}, 130);
    private String text2 = StringDecoder.decode(new byte[]{-84}, 152);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 90);

    public ContextAdView(Context context) {
        super(context);
    }

}
