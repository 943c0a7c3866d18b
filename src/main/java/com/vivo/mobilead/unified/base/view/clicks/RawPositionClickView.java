/*
 * Reports taps on a RawTouchView to the widget click listener. It uses the view's mRawX, mRawY, mX
 * and mY fields for the ClickInfo, which is bound to the tapped view. The info is built on every
 * click but delivered only when a listener is present.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.RawTouchView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S3View;

public class RawPositionClickView extends RawTouchView implements S3View {
    private String text1 = StringDecoder.decode(new byte[]{-71}, 138);
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 225);
    private String text3 = StringDecoder.decode(new byte[]{-72}, 141);

    public RawPositionClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        ClickInfo clickInfo = ClickInfo.of(this.mRawX, this.mRawY, this.mX, this.mY, false, ((ClickConfig) null).config).forView(view);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }


}
