/*
 * An empty public class that holds no state and defines no behaviour of its own.
 */
package com.rflyny;

public class NativeTextLabel {
}
