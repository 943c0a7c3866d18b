/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.entry;

public class EntryActivity {
}
