/*
 * An empty public class that holds no state and defines no behaviour of its own.
 */
package com.gamesdk.nativead.view;

public class AdFrameLayout {
}
