/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package com.BELBEREN.bridge;

public class DimensionTask {
}
