package com.vivo.mobilead.unified.splash;

/**
 * The SDK's splash ad, as the game's ad managers hold it.
 */
public class UnifiedVivoSplashAd {
}
