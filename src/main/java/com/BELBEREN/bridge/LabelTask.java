/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.BELBEREN.bridge;

public class LabelTask {
}
