/*
 * Reports clicks on an InterstitialClickView by packing its stored coordinates into a ClickInfo,
 * flagged false, with the ClickConfig value and the clicked view attached, then handing it to the
 * widget click listener.
 */
package com.vivo.mobilead.unified.base.view.clicks;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialClickView;

public class ClickCallbackView extends InterstitialClickView implements S7View {
    private String decodedA = StringDecoder2.decodeAndDecrypt(new byte[]{}, 144);
    private String decodedD = StringDecoder2.decodeAndDecrypt(new byte[]{}, 185);
    private String decodedE = StringDecoder.decode(new byte[]{29}, 40);

    public ClickCallbackView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // mRawX, mRawY, mX and mY are InterstitialClickView fields, so they come from whatever
        // touch that class last recorded.
        ClickInfo clickInfo = ClickInfo.create(mRawX, mRawY, mX, mY, false, ((HttpMethods.ClickConfig) null).value).attachView(view);
        // If no listener has been set, the built ClickInfo is discarded.
        if (widgetClickListener != null) {
            widgetClickListener.onAdWidgetClick(view, clickInfo);
        }
    }
}
