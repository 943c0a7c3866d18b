/*
 * A TouchBaseLayout that, while sliding is enabled, asks its ancestors not to intercept touches
 * from finger down until finger up. A gesture that starts here therefore stays with this view.
 * With sliding off, it dispatches exactly like its superclass.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;

import android.content.Context;
import android.view.MotionEvent;

import com.vivo.mobilead.base.TouchBaseLayout;
import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public class SlideableView extends TouchBaseLayout implements S14View {
    private boolean slideEnable;
    private String text1 = StringDecoder.decode(new byte[]{109}, 92);
    private String text2 = StringDecoder.decode(new byte[]{107}, 88);
    private String text3 = StringDecoder.decode(new byte[]{-64}, 244);


    public SlideableView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event skips the intercept requests but is still handed to the superclass.
        if(slideEnable && ev != null) {
            if(ev.getAction() == MotionEvent.ACTION_DOWN) {
                requestDisallowInterceptTouchEvent(true);
            }

            if(ev.getAction() == MotionEvent.ACTION_UP) {
                // Releasing on ACTION_UP lets parents intercept again for later gestures.
                requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes effect from the next dispatched event; it does not undo a request already made for a
     * gesture in progress.
     */
    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }
}
