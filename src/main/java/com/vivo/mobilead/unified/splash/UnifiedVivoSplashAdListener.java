/*
 * Callbacks for a splash ad: ready with its view, shown, clicked, skipped, timed out, or failed
 * with an error.
 */
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdClick();

    void onAdFailed(VivoAdError error);

    void onAdReady(View view);

    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();
}
