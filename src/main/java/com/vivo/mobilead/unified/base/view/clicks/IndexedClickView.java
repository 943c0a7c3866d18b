/*
 * Builds on StyledClickView to report taps to the widget click listener. The ClickInfo holds the
 * inherited click coordinates plus NativeManager's jump result and area for the tapped view. A
 * click type or an array of scales picks the superclass constructor, and each constructor then
 * assigns its own values to the three string fields.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.StyledClickView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class IndexedClickView extends StyledClickView implements S8View {
    private String text1;
    private String text2;
    private String text3;

    public IndexedClickView(Context context, int clickType) {
        super(context, clickType);
        text1 = StringDecoder.decode(new byte[]{-31}, 208);
        text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 254);
        text3 = StringDecoder.decode(new byte[]{91}, 110);
    }

    /**
     * Passes the scales array straight to StyledClickView; this class reads none of its entries.
     */
    public IndexedClickView(Context context, float[] scales) {
        super(context, scales);
        text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 197);
        text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 107);
        text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 248);
    }

    @Override
    public void onClick(View view) {
        ClickInfo clickInfo = new ClickInfo();
        try {
            // Reads the clickRawX, clickRawY, clickX and clickY fields, not the rawX, rawY, x and
            // y used by the TypedClickView subclasses. If a NativeManager call fails, the listener
            // receives the empty ClickInfo.
            clickInfo = ClickInfo.of(clickRawX, clickRawY, clickX, clickY, false, ((ClickConfig) null).config).
                    withHandlerJump(NativeManager.getInstance().handlerJump(view)).withArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {

        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }


}
