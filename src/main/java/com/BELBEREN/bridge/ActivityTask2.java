/*
 * An empty class with no fields or methods beyond the implicit constructor.
 */
package com.BELBEREN.bridge;

public class ActivityTask2 {
}
