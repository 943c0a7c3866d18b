package com.app.sdk.ad.view;

/**
 * Told when an ad container is closed.
 */
public interface CloseListener {
}
