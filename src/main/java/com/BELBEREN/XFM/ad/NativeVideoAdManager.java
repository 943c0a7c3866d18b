package com.BELBEREN.XFM.ad;

/**
 * The native video ad agent that VivoAdManager keeps; its load listener and show task report back
 * to it.
 */
public class NativeVideoAdManager {
}
