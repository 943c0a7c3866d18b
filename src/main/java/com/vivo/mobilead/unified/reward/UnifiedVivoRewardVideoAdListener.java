/*
 * Callbacks for a reward video ad: clicked, closed, and reward verified.
 */
package com.vivo.mobilead.unified.reward;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdClick();

    void onAdClose();

    void onRewardVerify();
}
