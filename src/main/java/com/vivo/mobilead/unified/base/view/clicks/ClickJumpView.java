/*
 * Handles taps on an InstallView by first refreshing its click state and then reporting a
 * ClickInfo to the widget click listener. The ClickInfo carries the inherited click coordinates,
 * down positions of -1.0, click type 1, and NativeManager's area and jump result for the tapped
 * view.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.view.InstallView;

public class ClickJumpView extends InstallView implements S4View {
    private String text1 = StringDecoder.decode(new byte[]{-21}, 218);
    private String text2 = StringDecoder.decode(new byte[]{-79}, 131);
    private String text3 = StringDecoder.decode(new byte[]{85}, 102);

    public ClickJumpView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (widgetClickListener != null) {
            // This runs only when a listener is set, so without one the click state is left as it
            // was.
            updateClickState(clickState);
            ClickInfo clickInfo = new ClickInfo();
            try {
                // Throwable is caught rather than Exception, so even an Error from NativeManager
                // leaves the listener with the default ClickInfo.
                clickInfo = ClickInfo.of(clickRawX, clickRawY, clickX, clickY, true, ((ClickConfig) null).config).withDownX(-1.0).
                        withDownY(-1.0).withClickType(1).withArea(NativeManager.getInstance().getArea(view)).withHandlerJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable t) {
            }
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }


}
