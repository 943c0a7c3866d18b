/*
 * An empty public class that holds no state and defines no behaviour of its own.
 */
package com.pay.engine;

public class NativeUtils {
}
