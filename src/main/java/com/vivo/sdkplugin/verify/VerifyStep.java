package com.vivo.sdkplugin.verify;

/**
 * One check of the purchase verification. It either proceeds the request or ends it with a failure.
 */
public interface VerifyStep {
    void handle(Request request);
}
