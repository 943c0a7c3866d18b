/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.blank;

public class BlankActivity {
}
