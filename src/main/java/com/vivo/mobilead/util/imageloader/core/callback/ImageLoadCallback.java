package com.vivo.mobilead.util.imageloader.core.callback;

/**
 * The image loader's callback under its other package name; it is
 * {@link com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback}.
 */
public abstract class ImageLoadCallback extends com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback {
}
