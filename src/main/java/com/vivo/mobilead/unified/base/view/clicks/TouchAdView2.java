/*
 * Keeps vertical slide gestures from also counting as taps on a BaseTouchView. onTouchEvent
 * records the Y position on ACTION_DOWN. On ACTION_UP, if ad data has been set through setData, it
 * asks TouchSlideHelper whether the move from that Y counts as a slide for this ad, and if so it
 * consumes the UP.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.base.BaseTouchView;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.appinfo.TouchSlideHelper;

public class TouchAdView2 extends BaseTouchView implements S1View
{
    private String decodedA = StringDecoder.decode(new byte[]{38}, 23);
    private String decodedB = StringDecoder2.decodeAndDecrypt(new byte[]{}, 59);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 81);

    /**
     * Stays null until setData is called, and while it is null no slide check runs.
     */
    private AdItem2 adData;
    /**
     * Holds the view-local Y of the latest ACTION_DOWN and is 0 before the first one arrives.
     */
    private float lastTouchY;
    public TouchAdView2(@NonNull Context context) {
        this(context, null);
    }

    public TouchAdView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchAdView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(AdItem2 adData) {
        this.adData = adData;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored so that the UP can compare its own Y against where the gesture started.
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // When this returns true, the UP never reaches super.onTouchEvent, so the
                // superclass cannot treat the slide as a click.
                if (null != adData && TouchSlideHelper.isSlideTouch(getContext(), adData,
                        event.getY(), lastTouchY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Every other action, and any UP not judged a slide, is handled by BaseTouchView as usual.
        return super.onTouchEvent(event);
    }

}
