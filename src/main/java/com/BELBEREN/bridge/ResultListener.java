package com.BELBEREN.bridge;

/**
 * Told whether a bridge request succeeded, with its one string result.
 */
public interface ResultListener {
    void onResult(boolean success, String result);
}
