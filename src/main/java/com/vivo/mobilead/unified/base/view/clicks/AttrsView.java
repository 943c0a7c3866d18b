/*
 * Declares an AttrsBaseView implementing S8View. The one- and two-argument constructors delegate
 * with null attributes and a zero style attribute, so all creation paths reach the same superclass
 * constructor.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.base.AttrsBaseView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class AttrsView extends AttrsBaseView implements S8View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 83);
    private String text2 = StringDecoder.decode(new byte[]{22}, 37);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 91);

    public AttrsView(Context context) {
        this(context, null);
    }

    public AttrsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttrsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
