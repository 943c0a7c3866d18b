package com.vivo.mobilead.unified.interstitial;

/**
 * The SDK's interstitial ad, as the game's ad managers hold it.
 */
public class UnifiedVivoInterstitialAd {
}
