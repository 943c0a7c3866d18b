/*
 * Receives whether the secretary feature is enabled, with a code, and changes to the message
 * count.
 */
package com.vivo.unionsdk.open;


public interface SecretaryHandler {
    void onSecretaryEnable(boolean enable, int code);

    void onMessageCountChanged(int count);
}
