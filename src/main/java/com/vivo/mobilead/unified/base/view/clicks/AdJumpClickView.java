/*
 * Reports taps to the widget click listener with a ClickInfo that NativeManager enriches. The jump
 * handling result and area for the tapped view are added to the coordinates recorded by
 * TypedClickView. The click type given to the constructor goes straight to the superclass.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.TypedClickView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

public class AdJumpClickView extends TypedClickView implements S9View {
    private String text1 = StringDecoder.decode(new byte[]{-80}, 130);
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 41);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 198);

    public AdJumpClickView(Context context, int clickType) {
        super(context, clickType);
    }

    @Override
    public void onClick(View view) {
        ClickInfo clickInfo = new ClickInfo();
        try {
            // Any exception while building the enriched info is swallowed. The listener then still
            // receives the empty ClickInfo created just above, rather than nothing.
            clickInfo = ClickInfo.of(rawX, rawY, x, y, false, ((ClickConfig) null).config).
                    withHandlerJump(NativeManager.getInstance().handlerJump(view)).withArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {

        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }


}
