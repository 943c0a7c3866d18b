package com.BELBEREN.bridge;

/** The game's manager that GameActivity keeps; its native side assigns and drives it. */
public class GameManager {
}
