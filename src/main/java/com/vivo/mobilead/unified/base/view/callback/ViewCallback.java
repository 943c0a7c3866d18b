package com.vivo.mobilead.unified.base.view.callback;

/**
 * Told when the media view of a template ad has slid away after a slide click.
 */
public interface ViewCallback {
    void onSlideFinished();
}
