/*
 * Combines click reporting with a vertical swipe check. A tap produces a ClickInfo from the
 * inherited coordinates for the widget click listener. onTouchEvent records Y on finger down, then
 * on finger up lets TouchSlideHelper decide from the ad model and both Y values whether the
 * gesture was a slide. setData supplies that model; until it is called, null is passed.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.ClickTrackView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.view.appinfo.TouchSlideHelper;

public class TouchDataView extends ClickTrackView implements S1View {
    private AdItem2 adModel;
    private String text1 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 163);
    private String text2 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 5);
    private String text3 = StringDecoder2.decodeAndDecrypt(new byte[]{}, 221);


    public TouchDataView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        ClickInfo clickInfo = ClickInfo.of(rawX, rawY, x, y, false, ((ClickConfig) null).config).forView(view);
        if (widgetClickListener != null)
            widgetClickListener.onWidgetClick(view, clickInfo);
    }

    /**
     * Y of the last ACTION_DOWN in view coordinates, read on ACTION_UP. It stays 0 if an up
     * arrives with no earlier down.
     */
    private float touchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // When the helper reports a slide, the event is consumed here and the superclass
                // never handles that up event.
                if (TouchSlideHelper.handleSlide(getContext(), adModel, event.getY(), touchY)) {
                    return true;
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setData(AdItem2 adModel) {
        this.adModel = adModel;
    }

}
