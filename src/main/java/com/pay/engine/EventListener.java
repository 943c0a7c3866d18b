package com.pay.engine;

/**
 * Told a pay event by code and message.
 */
public interface EventListener {
    void onEvent(int code, String message);
}
