/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.gamesdk.bridge.ui.dialog;

public class DialogConfig {
}
