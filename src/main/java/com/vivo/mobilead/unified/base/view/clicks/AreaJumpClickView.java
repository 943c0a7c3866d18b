/*
 * Like AdJumpClickView but implementing S8View. A tap becomes a ClickInfo with the inherited
 * coordinates, NativeManager's jump result and NativeManager's area for the view, and is passed to
 * the widget click listener when one is set.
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
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class AreaJumpClickView extends TypedClickView implements S8View {
    private String text1 = StringDecoder.decode(new byte[]{97}, 80);
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 108);
    private String text3 = StringDecoder.decode(new byte[]{14}, 59);

    public AreaJumpClickView(Context context, int clickType) {
        super(context, clickType);
    }

    @Override
    public void onClick(View view) {
        ClickInfo clickInfo = new ClickInfo();
        try {
            // If either NativeManager call or the builder throws an Exception, the default
            // ClickInfo from the line above is what the listener gets.
            clickInfo = ClickInfo.of(rawX, rawY, x, y, false, ((ClickConfig) null).config).
                    withHandlerJump(NativeManager.getInstance().handlerJump(view)).withArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {

        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }


}
