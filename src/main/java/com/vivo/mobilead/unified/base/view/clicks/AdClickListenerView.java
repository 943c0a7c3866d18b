/*
 * Reports a tap on this view to the widget click listener as a ClickInfo bound to the tapped view.
 * The ClickInfo holds the raw and local coordinates inherited from ListenerClickView. Nothing is
 * built or reported while no listener is set.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ListenerClickView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S6View;

public class AdClickListenerView extends ListenerClickView implements S6View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 49);
    private String text2 = StringDecoder.decode(new byte[]{62}, 10);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 214);

    public AdClickListenerView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The listener is checked first, so no ClickInfo is created when nobody is listening. This
        // view passes true as the fifth argument, where AdClickView passes false.
        if (widgetClickListener != null) {
            ClickInfo clickInfo = ClickInfo.of(rawX, rawY, x, y, true, ((ClickConfig) null).config).forView(view);
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }


}
