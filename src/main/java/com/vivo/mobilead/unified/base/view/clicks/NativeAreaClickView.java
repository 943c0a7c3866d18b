/*
 * Reports clicks on an InstallView with jump and area data. When a widget click listener is set,
 * onClick first passes the current clickState to updateClickState. It then builds a ClickInfo with
 * the flag true, both ratios at -1, and NativeManager's jump info and area for the clicked view,
 * and forwards it.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.InstallView;

public class NativeAreaClickView extends InstallView implements S9View
{
    private String decodedB = StringDecoder.decode(new byte[]{-25}, 213);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 85);
    private String decodedE = StringDecoder.decode(new byte[]{75}, 126);

    public NativeAreaClickView(Context paramContext)
    {
        super(paramContext);
    }

    public void onClick(View paramView)
    {
        // The state update and the build both happen only when a listener is present, so a click
        // without a listener changes nothing here.
        if (this.widgetClickListener != null) {
            updateClickState(this.clickState);
            // If the chain throws any Throwable, this empty ClickInfo is forwarded instead.
            ClickInfo localClickInfo = new ClickInfo();
            try {
                // Both ratios are set to the same value, -1.0.
                localClickInfo = ClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, true, ((HttpMethods.ClickConfig)null).value).setRatioX(-1.0D).setRatioY(-1.0D).setJumpInfo(NativeManager.getInstance().handlerJump(paramView)).setArea(NativeManager.getInstance().getArea(paramView));
            } catch (Throwable localThrowable) {
            }
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
        }
    }
}
