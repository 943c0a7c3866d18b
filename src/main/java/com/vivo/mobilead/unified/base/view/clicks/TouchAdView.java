/*
 * An ad view that extends BaseAdView and implements S9View. Its constructor passes the context to
 * BaseAdView, and its three string fields are each set at construction by a decoder call on a byte
 * array and an integer.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.widget.BaseAdView;

public class TouchAdView extends BaseAdView implements S9View {

    private String titleKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 6);

    private String labelKey = StringDecoder.decode(new byte[]{51}, 7);

    private String hintKey = StringDecoder.decode(new byte[]{-5}, 206);



    public TouchAdView(@NonNull Context context) {
        super(context);
        new TouchInfo();
    }
}
