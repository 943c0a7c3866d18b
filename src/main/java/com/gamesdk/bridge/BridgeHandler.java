/*
 * An empty type: only Java's default no-argument constructor, nothing else.
 */
package com.gamesdk.bridge;

public class BridgeHandler {
}
