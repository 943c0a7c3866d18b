package com.vivo.mobilead.device;

/**
 * Told the advertising id once it is known, or why there is none.
 */
public interface ResultCallback {
    void onSuccess(String oaid);

    void onFailure(Exception e);
}
