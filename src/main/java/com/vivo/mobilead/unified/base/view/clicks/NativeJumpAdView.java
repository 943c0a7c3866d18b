/*
 * Reports clicks on an AdActionView with jump and area data. Only when a widget click listener is
 * set does onClick build a ClickInfo, from the superclass coordinates with the flag true and both
 * ratios at -1, then add NativeManager's jump info and area for the clicked view and forward it.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdActionView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

public class NativeJumpAdView extends AdActionView implements S9View
{
    private String decodedB = StringDecoder2.decodeAndDecrypt(new byte[]{}, 19);
    private String decodedD = StringDecoder.decode(new byte[]{99}, 87);
    private String decodedE = StringDecoder.decode(new byte[]{-44}, 225);

    public NativeJumpAdView(Context paramContext)
    {
        super(paramContext);
    }

    public void onClick(View paramView)
    {
        // Nothing is built when no listener is registered.
        if (this.widgetClickListener != null) {
            // This empty ClickInfo is forwarded if create, handlerJump or getArea throws any
            // Throwable.
            ClickInfo localClickInfo = new ClickInfo();
            try {
                // Unlike NativeAreaClickView, there is no updateClickState call before the build.
                localClickInfo = ClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, true, ((HttpMethods.ClickConfig)null).value).setRatioX(-1.0D).setRatioY(-1.0D).setJumpInfo(NativeManager.getInstance().handlerJump(paramView)).setArea(NativeManager.getInstance().getArea(paramView));
            } catch (Throwable localThrowable) {
            }
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
        }
    }
}
