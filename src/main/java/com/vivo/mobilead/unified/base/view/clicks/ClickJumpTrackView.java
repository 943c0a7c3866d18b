/*
 * Reports clicks on a StyledClickView with jump and area data. onClick builds a ClickInfo from the
 * superclass's click coordinates with the flag false and the ClickConfig value, adds
 * NativeManager's jump info and area for the clicked view, and hands it to the widget click
 * listener.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.StyledClickView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class ClickJumpTrackView extends StyledClickView implements S1View {
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 194);
    private String decodedB = StringDecoder2.decodeAndDecrypt(new byte[]{}, 65);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 96);

    public ClickJumpTrackView(Context paramContext, int paramInt) {
        super(paramContext, paramInt);
    }

    public void onClick(View paramView) {

        // Fallback result: if anything in the chain throws, this empty ClickInfo is reported
        // instead.
        ClickInfo localClickInfo = new ClickInfo();
        try {
            // Unlike the Exception-only handlers next to it, this one catches Throwable, so errors
            // thrown by the chain are also swallowed here.
            localClickInfo = ClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, false, ((HttpMethods.ClickConfig) null).value).setJumpInfo(NativeManager.getInstance().handlerJump(paramView)).setArea(NativeManager.getInstance().getArea(paramView));
        }catch (Throwable e){
        }

        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
        }
    }
}
