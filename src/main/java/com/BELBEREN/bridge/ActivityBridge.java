/*
 * An empty type: only Java's default no-argument constructor, nothing else.
 */
package com.BELBEREN.bridge;

public class ActivityBridge {
}
