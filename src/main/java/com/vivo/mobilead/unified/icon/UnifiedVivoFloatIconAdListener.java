/*
 * Callbacks an icon ad reports to its listener: ready, shown, clicked, closed, or failed with an
 * error.
 */
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener {
    void onAdClick();

    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdShow();
}
