/*
 * Reports clicks on an InstallView with click type, area and jump data, and offers the usual three
 * view constructors. When a widget click listener is set, onClick refreshes the click state and
 * builds a ClickInfo with the flag true, click type 1 and a ratio of -1. It then adds
 * NativeManager's area and jump info for the clicked view and forwards the result.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.InstallView;

public class NativeClickView extends InstallView implements S2View
{
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 98);
    private String decodedD = StringDecoder.decode(new byte[]{12}, 56);
    private String decodedE = StringDecoder.decode(new byte[]{117}, 64);

    /**
     * Chains with null attributes, so every path ends in the three-argument constructor.
     */
    public NativeClickView(Context paramContext)
    {
        this(paramContext, null);
    }

    public NativeClickView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    /**
     * The shorter constructors arrive here with null attributes and style 0.
     */
    public NativeClickView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public void onClick(View paramView)
    {
        if (this.widgetClickListener != null) {
            // Runs before the ClickInfo is built, and only when someone is listening.
            updateClickState(this.clickState);
            // If any step of the chain throws, this empty ClickInfo is what the listener receives.
            ClickInfo localClickInfo = new ClickInfo();
            try {
                // Area is looked up before jump info here, the reverse of the order used in the
                // sibling views.
                localClickInfo = ClickInfo.create(this.clickRawX, this.clickRawY, this.clickX, this.clickY, true, ((HttpMethods.ClickConfig) null).value).setClickType(1).setRatioX(-1.0D).setRatioX(-1.0D).setArea(NativeManager.getInstance().getArea(paramView)).setJumpInfo(NativeManager.getInstance().handlerJump(paramView));
            } catch (Throwable localThrowable) {
            }
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
        }
    }
}
