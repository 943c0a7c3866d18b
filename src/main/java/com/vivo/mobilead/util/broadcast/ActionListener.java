package com.vivo.mobilead.util.broadcast;

/**
 * Receives the in-app action events of one key.
 */
public interface ActionListener {
    void onAction(ActionPayload payload);
}
