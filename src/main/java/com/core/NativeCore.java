/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package com.core;

public class NativeCore {
}
