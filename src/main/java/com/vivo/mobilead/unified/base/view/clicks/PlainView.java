/*
 * Declares a StyledBaseView implementing S8View with only a context constructor and no added
 * behaviour.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;

import android.content.Context;

import com.vivo.mobilead.base.StyledBaseView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class PlainView extends StyledBaseView implements S8View {
    private String text1 = StringDecoder.decode(new byte[]{-98}, 175);
    private String text2 = StringDecoder.decode(new byte[]{30}, 45);
    private String text3 = StringDecoder.decode(new byte[]{-57}, 242);

    public PlainView(Context context) {
        super(context);
    }

}
