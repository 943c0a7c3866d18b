/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.gamesdk.bridge;

public class PendingTask {
}
