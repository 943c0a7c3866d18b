package com.vivo.mobilead.unified.base.view.clicks;

/**
 * The banner's download view, which BannerAdManager keeps a weak reference to.
 */
public class w {
}
