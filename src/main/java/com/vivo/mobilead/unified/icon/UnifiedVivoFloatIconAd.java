package com.vivo.mobilead.unified.icon;

/**
 * The SDK's icon ad, as the game's ad managers hold it.
 */
public class UnifiedVivoFloatIconAd {
}
