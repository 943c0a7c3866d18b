package com.vivo.mobilead.unified.base.view.tag;

/**
 * What an interactive ad page may call: download the app, ask whether it is seen, report an event.
 */
public interface InteractJsInterface {
    void downloadApp();

    Boolean isViewable();

    void reportAdEvent(String event, String data);
}
