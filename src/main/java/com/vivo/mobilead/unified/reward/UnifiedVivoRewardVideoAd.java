package com.vivo.mobilead.unified.reward;

/**
 * The SDK's reward ad, as the game's ad managers hold it.
 */
public class UnifiedVivoRewardVideoAd {
}
