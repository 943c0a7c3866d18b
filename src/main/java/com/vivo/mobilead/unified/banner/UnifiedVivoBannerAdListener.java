/*
 * Receives a banner's events: ready with its view, shown, clicked, closed, or failed with an
 * error.
 */
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdClick();

    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdReady(View view);

    void onAdShow();
}
