/*
 * Reports clicks on an AdClickView with jump and area details and offers the usual three view
 * constructors. onClick builds a ClickInfo from the stored rawX, rawY, x and y with the flag true
 * and the ClickConfig value. It adds the NativeManager jump info and area for the clicked view and
 * then notifies the widget click listener.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.view.clicks.AdClickView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class ClickJumpImageView extends AdClickView implements S9View
{
    private String decodedB = StringDecoder2.decodeAndDecrypt(new byte[]{}, 183);
    private String decodedD = StringDecoder.decode(new byte[]{99}, 87);
    private String decodedE = StringDecoder.decode(new byte[]{-52}, 249);

    /**
     * Forwards null attributes, so all three constructors end in the one super call below.
     */
    public ClickJumpImageView(Context paramContext)
    {
        this(paramContext, null);
    }

    public ClickJumpImageView(Context paramContext, @Nullable AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    /**
     * Reached from the shorter constructors with null attributes and a 0 style argument.
     */
    public ClickJumpImageView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public void onClick(View paramView)
    {
        // If create, handlerJump or getArea throws an Exception, this empty ClickInfo is what the
        // listener receives.
        ClickInfo localClickInfo = new ClickInfo();
        try {
            localClickInfo = ClickInfo.create(this.rawX, this.rawY, this.x, this.y, true, ((HttpMethods.ClickConfig)null).value).setJumpInfo(NativeManager.getInstance().handlerJump(paramView)).setArea(NativeManager.getInstance().getArea(paramView));
        }catch (Exception e){
        }

        // The listener gets the click whether or not the build succeeded.
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onAdWidgetClick(paramView, localClickInfo);
        }
    }
}
