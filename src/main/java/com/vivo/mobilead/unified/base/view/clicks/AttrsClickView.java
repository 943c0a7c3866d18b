/*
 * Declares a StyledBaseView implementing S7View with no added behaviour. Every constructor funnels
 * into the three-argument superclass constructor, filling in null attributes and a zero style
 * attribute where the caller gives none.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.base.StyledBaseView;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class AttrsClickView extends StyledBaseView implements S7View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 69);
    private String text2 = StringDecoder.decode(new byte[]{-35}, 233);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 176);

    public AttrsClickView(@NonNull Context context) {
        this(context, null);
    }

    public AttrsClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Zero as defStyleAttr means no default style attribute from the theme is applied.
        this(context, attrs, 0);
    }

    public AttrsClickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
