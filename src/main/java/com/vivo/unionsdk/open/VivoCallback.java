/*
 * Receives a sendCommand result as code, type and result strings.
 */
package com.vivo.unionsdk.open;


public interface VivoCallback {
    void onCallbackResult(String code, String type, String result);
}
