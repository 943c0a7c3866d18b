/*
 * Reports taps on this ClickTrackView subclass as a ClickInfo bound to the tapped view and built
 * from the inherited raw and local coordinates. The info is built on every click and delivered
 * only when a widget click listener is registered.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickTrackView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class LabelClickView extends ClickTrackView implements S7View {
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 86);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 119);
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 159);

    public LabelClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        ClickInfo clickInfo = ClickInfo.of(rawX, rawY, x, y, false, ((ClickConfig) null).config).forView(view);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }
}
