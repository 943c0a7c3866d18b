package com.vivo.sdkplugin.pay;

/**
 * Told the result code the service app sent for a command.
 */
public interface ResultListener {
    void onResult(int resultCode);
}
