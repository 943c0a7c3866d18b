/*
 * Records where a touch is released and reports the click with those coordinates. The constructor
 * registers the view as its own click listener. onTouchEvent stores the raw and view-local
 * coordinates of each ACTION_UP as integers before passing the event on, and onClick then builds a
 * ClickInfo from them with NativeManager area and jump info. The result goes to a listener held in
 * this class rather than in the superclass.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialClickView;

public class TouchClickAdView extends InterstitialClickView implements S1View
{
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 147);
    private String decodedB = StringDecoder.decode(new byte[]{-67}, 143);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 43);

    /**
     * All four touch fields start at 0, so a click that arrives before any UP is reported at 0,0.
     */
    private int touchX = 0;
    private int touchY = 0;
    private int rawTouchX = 0;
    private int rawTouchY = 0;
    /**
     * Set only through setOnADWidgetClickListener below; the superclass listener field is not used
     * for reporting here.
     */
    private AdWidgetClickListener clickListener;

    public TouchClickAdView(Context context) {
        super(context);
        // Makes taps on this view call onClick below, so no outside code needs to register a click
        // handler.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // If create, getArea or handlerJump throws an Exception, this empty ClickInfo is what gets
        // reported.
        ClickInfo clickInfo = new ClickInfo();
        try {
            clickInfo = ClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((HttpMethods.ClickConfig) null).value)
                    .setArea(NativeManager.getInstance().getArea(view)).setJumpInfo(NativeManager.getInstance().handlerJump(view));
        }catch (Exception e) {

        }
        if (clickListener != null) {
            clickListener.onAdWidgetClick(view, clickInfo);
        }
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        this.clickListener = adWidgetClickListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is recorded, so the report carries release coordinates; DOWN and MOVE
        // positions are never kept.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The casts drop the fraction, so a raw X of 123.8 is stored as 123.
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        // The coordinates are stored before the superclass handles the UP, so they are in place by
        // the time a click is dispatched from that handling.
        return super.onTouchEvent(event);
    }
}
