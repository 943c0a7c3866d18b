package com.BELBEREN.bridge;

/**
 * The controller that the activity tasks hand the current activity to; its native side drives it.
 */
public class SdkController {
}
