/*
 * Declares a TouchBaseLayout implementing S8View whose constructors chain down to the
 * three-argument form. Inflation from XML and creation in code therefore share one path.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.base.TouchBaseLayout;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class TouchInfoView extends TouchBaseLayout implements S8View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 75);
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 17);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 122);
    public TouchInfoView(@NonNull Context context) {
        // A view made in code passes a null attribute set and then a zero default style attribute.
        this(context,null);
    }

    public TouchInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TouchInfo touchInfo = new TouchInfo();
    }
}
