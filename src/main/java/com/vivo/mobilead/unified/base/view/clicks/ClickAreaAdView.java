/*
 * Reports clicks on an AdActionView: onClick builds a ClickInfo from the coordinates AdActionView
 * keeps, with the flag false and the ClickConfig value, attaches the clicked view and forwards it
 * to the widget click listener if one is registered.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdActionView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class ClickAreaAdView extends AdActionView implements S1View
{
    private String decodedA = StringDecoder.decode(new byte[]{70}, 119);
    private String decodedB = StringDecoder2.decodeAndDecrypt(new byte[]{}, 116);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 81);

    public ClickAreaAdView(Context paramContext)
    {
        super(paramContext);
    }

    public void onClick(View paramView)
    {
        // All four coordinates come from AdActionView fields, so they reflect that class's last
        // stored touch.
        ClickInfo localClickInfo = ClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false, ((HttpMethods.ClickConfig)null).value).attachView(paramView);
        // Without a listener the click goes unreported.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
        }
    }
}
