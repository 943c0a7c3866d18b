/*
 * Turns a tap on this ClickTrackView subclass into a ClickInfo bound to the tapped view and hands
 * it to the widget click listener, if one is set. The ClickInfo holds the inherited raw and local
 * coordinates.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.view.ClickTrackView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class AdClickView extends ClickTrackView implements S8View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 130);
    private String text2 = StringDecoder.decode(new byte[]{95}, 108);
    private String text3 = StringDecoder.decode(new byte[]{-122}, 179);

    public AdClickView(Context context) {
        super(context);
    }

    /**
     * Three-argument form for inflation with a style attribute; the other constructor takes only a
     * context.
     */
    public AdClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        // Unlike AdClickListenerView, the ClickInfo is built before the listener check. It is
        // created on every click, even with no listener registered, and passes false as the fifth
        // argument.
        ClickInfo clickInfo = ClickInfo.of(rawX, rawY, x, y, false, ((ClickConfig) null).config).forView(view);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }
}
