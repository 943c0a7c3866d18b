package com.BELBEREN.XFM.ad;

/**
 * The native (self-rendered) ad agent that VivoAdManager keeps; its click, touch and countdown
 * listeners report back to it.
 */
public class NativeAdManager {
}
