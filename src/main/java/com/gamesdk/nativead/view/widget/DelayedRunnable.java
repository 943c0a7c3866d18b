/*
 * An empty public class that holds no state and defines no behaviour of its own.
 */
package com.gamesdk.nativead.view.widget;

public class DelayedRunnable {
}
