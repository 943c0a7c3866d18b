package com.vivo.ad.view;

import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.ClickInfo;

/**
 * Told of clicks on a native card: on its button, or on another area of it.
 */
public interface AdClickListener {
    void onButtonClick(View view, AdData ad, ClickInfo clickInfo, int area);

    void onAreaClick(View view, AdData ad, ClickInfo clickInfo, int area);
}
