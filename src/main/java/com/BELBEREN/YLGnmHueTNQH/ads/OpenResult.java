package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * The outcome of opening an ad, as NativeAdListener2 is told it.
 */
public class OpenResult {
}
