/*
 * Declares a StyledBaseView that also implements S8View and adds no behaviour of its own. Its
 * three constructors chain, so creation in code and inflation from XML both end in the same
 * superclass constructor.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.base.StyledBaseView;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class AttrsAdView extends StyledBaseView implements S8View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 97);
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 195);
    private String text3 = StringDecoder.decode(new byte[]{19}, 38);

    public AttrsAdView(@NonNull Context context) {
        // A view made in code passes a null attribute set. Through the next constructor it also
        // passes a zero default style attribute, so no theme style is looked up.
        this(context, null);
    }

    public AttrsAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttrsAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
