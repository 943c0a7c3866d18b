/*
 * An empty class with no fields or methods beyond the implicit constructor.
 */
package com.BELBEREN.bridge.bridge.bridge;

public class DialogMessageTask {
}
