/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package com.gamesdk.bridge;

public class BridgeEntry {
}
