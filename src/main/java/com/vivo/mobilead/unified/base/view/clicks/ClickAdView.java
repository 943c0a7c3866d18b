/*
 * Turns a click on a StyledClickView into a report: onClick packs the touch coordinates held by
 * the superclass into a ClickInfo with the flag false and the ClickConfig value, attaches the
 * clicked view and passes it to the widget click listener.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.StyledClickView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.viewcallback.S7View;

public class ClickAdView extends StyledClickView implements S7View {
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 194);
    private String decodedD = StringDecoder.decode(new byte[]{-2}, 202);
    private String decodedE = StringDecoder.decode(new byte[]{-103}, 172);

    public ClickAdView(Context paramContext, int paramInt)
    {
        super(paramContext, paramInt);
    }

    public void onClick(View paramView)
    {
        // clickRawX, clickRawY, clickX and clickY are superclass fields, so the report holds
        // whatever touch StyledClickView last stored.
        ClickInfo localClickInfo = ClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false, ((HttpMethods.ClickConfig)null).value).attachView(paramView);
        // With no listener set, the ClickInfo is built and then dropped.
        if (this.widgetClickListener != null)
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
    }
}
