package com.BELBEREN.bridge;

/**
 * The account listener that SdkManager keeps; its native side calls it.
 */
public interface ResponseListener {
}
