/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.game.music;

public class MusicLifecycleManager {
}
