/*
 * Extends InterstitialClickView with its own listener field; setOnADWidgetClickListener stores
 * into it and onClick reads it. The constructor registers the view as its own click listener, so
 * taps reach onClick. onClick reports the mRawX, mRawY, mX and mY coordinates plus NativeManager's
 * area and jump result.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialClickView;

public class WidgetClickView extends InterstitialClickView implements S8View {
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 48);
    private String text2 = StringDecoder.decode(new byte[]{71}, 116);
    private String text3 = StringDecoder.decode(new byte[]{51}, 6);
    private com.vivo.mobilead.unified.base.callback.AdWidgetClickListener widgetClickListener;

    public WidgetClickView(Context context) {
        super(context);
        // This self-registration routes this view's own taps to the onClick below.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ClickInfo clickInfo = new ClickInfo();
        try {
            // If an Exception is thrown while enriching, the default ClickInfo is reported
            // instead.
            clickInfo = ClickInfo.of(this.mRawX, this.mRawY, this.mX, this.mY, false, ((ClickConfig) null).config).
                    withArea(NativeManager.getInstance().getArea(view)).withHandlerJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception e) {
        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }

    @Override
    public void setOnADWidgetClickListener(com.vivo.mobilead.unified.base.callback.AdWidgetClickListener clickListener) {
        // Setting null stops reporting, since onClick checks for null before calling the listener.
        widgetClickListener = clickListener;
    }


}
