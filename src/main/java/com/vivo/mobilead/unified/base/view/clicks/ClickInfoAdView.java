/*
 * Reports clicks on an AdActionView with size data. onClick builds a ClickInfo through setters:
 * down and up coordinates, handled set true, the ClickConfig value and the clicked view. It then
 * adds the clicked view's width and height from NativeViewMetrics before passing the result to the
 * widget click listener.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdActionView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.metrics.NativeViewMetrics;

public class ClickInfoAdView extends AdActionView implements S9View
{
    private String decodedB = StringDecoder.decode(new byte[]{-57}, 245);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 140);
    private String decodedE = StringDecoder2.decodeAndDecrypt(new byte[]{}, 55);

    public ClickInfoAdView(Context paramContext)
    {
        super(paramContext);
    }

    public void onClick(View paramView)
    {
        // The down setters take the raw coordinates and the up setters take the view-local ones,
        // keeping the same split that ClickInfo.create uses elsewhere.
        ClickInfo localClickInfo = new ClickInfo().setDownX(this.clickRawX).setDownY(this.clickRawY).setUpX(this.clickX).setUpY(this.clickY).setHandled(true).withConfig(((HttpMethods.ClickConfig)null).value).attachView(paramView);
        // Size is measured on the clicked view at click time and added after the builder chain,
        // which sets no size fields.
        localClickInfo.width = NativeViewMetrics.measureWidth(paramView);

        localClickInfo.height = NativeViewMetrics.measureHeight(paramView);
        // The text form of the width is its decimal string, so a width of 320 becomes "320".
        localClickInfo.widthText = String.valueOf(localClickInfo.width);
        localClickInfo.heightText = localClickInfo.height;
        if (this.widgetClickListener != null)
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
    }
}
