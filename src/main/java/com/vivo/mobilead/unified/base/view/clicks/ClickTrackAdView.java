/*
 * Reports clicks on a StyledTouchView by packing its stored coordinates into a ClickInfo, flagged
 * false, with the ClickConfig value and the clicked view attached, then handing it to the widget
 * click listener.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.StyledTouchView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class ClickTrackAdView extends StyledTouchView implements S7View
{
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 235);
    private String decodedD = StringDecoder.decode(new byte[]{61}, 9);
    private String decodedE = StringDecoder2.decodeAndDecrypt(new byte[]{}, 65);

    public ClickTrackAdView(Context paramContext, int paramInt)
    {
        super(paramContext, paramInt);
    }

    public void onClick(View paramView)
    {
        // clickRawX, clickRawY, clickX and clickY are superclass fields and reflect the touch
        // StyledTouchView last recorded.
        ClickInfo localClickInfo = ClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false, ((HttpMethods.ClickConfig)null).value).attachView(paramView);
        // With no listener set, the click is dropped.
        if (this.widgetClickListener != null)
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
    }
}
