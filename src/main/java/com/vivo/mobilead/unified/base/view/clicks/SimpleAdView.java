/*
 * Declares a BasicAdView implementing S8View whose only member beyond the string fields is a
 * context constructor.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;

import android.content.Context;

import com.vivo.ad.view.BasicAdView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class SimpleAdView extends BasicAdView implements S8View {
    private String text1 = StringDecoder.decode(new byte[]{110}, 95);
    private String text2 = StringDecoder.decode(new byte[]{49}, 2);
    private String text3 = StringDecoder.decode(new byte[]{-50}, 251);

    public SimpleAdView(Context context) {
        super(context);
    }

}
