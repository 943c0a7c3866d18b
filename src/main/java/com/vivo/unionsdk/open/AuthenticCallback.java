package com.vivo.unionsdk.open;

/** Told the result of the purchase verification. */
public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int code);
}
