/*
 * Reports clicks on an AdClickView together with jump and area data. onClick builds a ClickInfo
 * from the superclass's rawX, rawY, x and y with the flag true and the ClickConfig value. It then
 * adds the jump info and area that the NativeManager singleton derives from the clicked view, and
 * passes the result to the widget click listener.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.base.view.clicks.AdClickView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;

public class ClickJumpAdView extends AdClickView implements S2View
{
    private String decodedA = StringDecoder.decode(new byte[]{-20}, 221);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 209);
    private String decodedE = StringDecoder2.decodeAndDecrypt(new byte[]{}, 78);

    public ClickJumpAdView(Context paramContext)
    {
        super(paramContext);
    }

    public void onClick(View paramView)
    {
        // This empty ClickInfo stays the result if any step of the chain below throws an
        // Exception.
        ClickInfo localClickInfo = new ClickInfo();
        try {
            localClickInfo = ClickInfo.create(this.rawX, this.rawY, this.x, this.y, true, ((HttpMethods.ClickConfig)null).value).setJumpInfo(NativeManager.getInstance().handlerJump(paramView)).setArea(NativeManager.getInstance().getArea(paramView));
        }catch (Exception e){
        }


        // The listener receives a ClickInfo even after a failed build, but in that case it is the
        // empty one.
        if (this.widgetClickListener != null)
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
    }
}
