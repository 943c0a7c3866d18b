package com.vivo.mobilead.unified.banner;

/**
 * The SDK's banner ad, as the game's ad managers hold it.
 */
public class UnifiedVivoBannerAd {
}
